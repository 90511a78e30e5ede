package com.fentelio.taskmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentelio.taskmod.client.KeyInit;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;
import net.minecraft.sounds.SoundEvents;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job run as a player runs it: the mod started through the stand-in client, then key presses,
 * typing, clicks and scrolling at the coordinates that the mod's screens use on a 427 x 240 GUI.
 */
class TaskModTest {
    // Task list: footer buttons, search box, and the row buttons of row i at y 50 + 30 * i.
    static final String ADD_TASK = "click 150 215", SHARE = "click 250 215", SEARCH = "click 300 20";
    static final int TICK = 40, ROW_SHARE = 342, EDIT = 367, TRASH = 392;
    // Add / edit screen: the name box, the action and Cancel buttons, a main-grid and a hotbar slot.
    static final String NAME_BOX = "click 150 45", ADD_OR_SAVE = "click 150 205", CANCEL = "click 250 205";
    static final String MAIN_SLOT = "click 136 114", HOTBAR_SLOT = "click 154 172";
    // Share screen.
    static final String COPY = "click 350 90", IMPORT_BOX = "click 150 170", IMPORT = "click 350 170", BACK = "click 200 220";
    static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    static int worlds;

    @TempDir File gameDir;
    Main client;
    String world;
    String screen;

    /** Slot 1 of the hotbar holds a diamond, slot 9 (main grid, first cell) an emerald. */
    @BeforeEach
    void start() throws Exception {
        // TaskManager keeps the last world's key for the whole JVM, so each test has its own world.
        world = "World" + ++worlds;
        client = new Main(gameDir, "world", world, "minecraft:stone", "minecraft:diamond", "minecraft:stone",
                "minecraft:stone", "minecraft:stone", "minecraft:stone", "minecraft:stone", "minecraft:stone",
                "minecraft:stone", "minecraft:emerald");
    }

    String run(String... commands) {
        for (String command : commands) screen = client.run(command);
        return screen;
    }

    static String row(int x, int i) { return "click " + x + " " + (60 + 30 * i); }

    void add(String... names) {
        for (String name : names) run(ADD_TASK, NAME_BOX, "type " + name, ADD_OR_SAVE);
    }

    /** The task names in the order the list shows them. */
    List<String> rows() {
        return Pattern.compile("\"(.*)\" at 80,").matcher(screen).results().map(m -> m.group(1)).toList();
    }

    String exportCode() {
        Matcher m = Pattern.compile("editbox \"(.*)\" 270x20 at 63,80").matcher(screen);
        return m.find() ? m.group(1) : null;
    }

    /** Imports the code into a world of its own and goes back to that world's list. */
    void importInAnotherWorld(String code) {
        run("world Elsewhere" + worlds, "key J", SHARE, IMPORT_BOX, "type " + code, IMPORT, BACK);
    }

    String saved() throws Exception {
        return Files.readString(new File(gameDir, "taskmod_tasks_sp_" + world + ".json").toPath());
    }

    @Test
    void jOpensTheListInGameAndNeverReplacesAnOpenScreen() {
        assertTrue(run("key J").startsWith("== Task List"));
        assertTrue(run(ADD_TASK, "key J").startsWith("== Add Task"));
        assertEquals("(no screen open)\n", run("key ESCAPE"));
        assertTrue(run("key J").startsWith("== Task List"));
        // A press still waiting when a screen has opened is taken without replacing it, nor kept.
        KeyInit.openTaskKey.click();
        assertTrue(run(ADD_TASK).startsWith("== Add Task"));
        assertEquals("(no screen open)\n", run("key ESCAPE"));
    }

    @Test
    void addTaskWithAnIconFromTheInventory() throws Exception {
        run("key J");
        run(ADD_TASK, NAME_BOX, "type Mine", MAIN_SLOT);
        assertTrue(screen.contains("item minecraft:emerald at 193,65"));
        run(ADD_OR_SAVE, ADD_TASK, NAME_BOX, "type Dig", HOTBAR_SLOT, ADD_OR_SAVE);
        assertEquals(List.of("Mine", "Dig"), rows());
        assertTrue(screen.contains("item minecraft:emerald at 58,52") && screen.contains("item minecraft:diamond at 58,82"));
        assertTrue(saved().contains("\"iconId\": \"minecraft:diamond\""));
        // Blank names add nothing and keep the add screen; Cancel adds nothing; no slot gives paper.
        assertTrue(run(ADD_TASK, ADD_OR_SAVE, NAME_BOX, "type    ", ADD_OR_SAVE).startsWith("== Add Task"));
        run(CANCEL);
        assertEquals(List.of("Mine", "Dig"), rows());
        add("Read");
        assertTrue(screen.contains("item minecraft:paper at 58,112"));
    }

    @Test
    void editChangesTheTaskInPlace() throws Exception {
        run("key J");
        run(ADD_TASK, NAME_BOX, "type Mine", HOTBAR_SLOT, ADD_OR_SAVE);
        add("Read");
        run(row(EDIT, 0));
        assertTrue(screen.startsWith("== Edit Task") && screen.contains("editbox \"Mine\"") && screen.contains("item minecraft:diamond at 193,65"));
        run(NAME_BOX, "key BACKSPACE", "type d", MAIN_SLOT, ADD_OR_SAVE);
        assertEquals(List.of("Mind", "Read"), rows());
        assertTrue(screen.contains("item minecraft:emerald at 58,52"));
        assertTrue(saved().contains("Mind") && !saved().contains("Mine"));
    }

    @Test
    void tickDatesPlaysASoundAndSortsDoneTasksLast() throws Exception {
        run("key J");
        add("A", "B", "C");
        run(row(TICK, 0));
        assertEquals(List.of("B", "C", "A"), rows());
        assertTrue(screen.contains("\"Done: " + TODAY + "\" at 207,115"));
        assertEquals(SoundEvents.f_12275_, client.minecraft.f_91074_.lastSound);
        run(row(TICK, 0));
        assertEquals(List.of("C", "B", "A"), rows());
        // Unticking clears the date and plays nothing.
        client.minecraft.f_91074_.lastSound = null;
        run(row(TICK, 2));
        assertEquals(List.of("C", "A", "B"), rows());
        assertEquals(1, screen.split("Done: ").length - 1);
        assertEquals(null, client.minecraft.f_91074_.lastSound);
        assertEquals(1, saved().split(TODAY).length - 1);
    }

    @Test
    void deleteRemovesTheTaskFromListAndFile() throws Exception {
        run("key J");
        add("Keep", "Drop");
        run(row(TRASH, 1));
        assertEquals(List.of("Keep"), rows());
        assertFalse(saved().contains("Drop"));
    }

    @Test
    void searchFiltersAndRowClicksActOnTheShownTask() throws Exception {
        run("key J");
        add("Apple", "Banana", "apricot");
        run(SEARCH, "type AP");
        assertEquals(List.of("Apple", "apricot"), rows());
        run(row(TRASH, 1), "key BACKSPACE", "key BACKSPACE");
        assertEquals(List.of("Apple", "Banana"), rows());
    }

    @Test
    void scrollStopsAtTheTopAndAtTheEnd() {
        run("key J");
        add("T1", "T2", "T3", "T4", "T5", "T6", "T7");
        // Seven rows are 210 high in a 160-high list: the offset runs from 0 to 210 - 160 + 20 = 70.
        run("scroll 100 100 -10");
        assertEquals(List.of("T3", "T4", "T5", "T6", "T7"), rows());
        assertTrue(screen.contains("\"T7\" at 80,165"));
        run("click " + TRASH + " 170");
        assertFalse(rows().contains("T7"));
        run("scroll 100 100 10");
        assertTrue(screen.contains("\"T1\" at 80,55"));
    }

    @Test
    void shareAllCopiesACodeThatBringsTheTasksToAnotherWorld() {
        run("key J");
        add("Wood", "Stone");
        run(row(TICK, 0), SHARE, COPY);
        String code = client.minecraft.f_91068_.clipboard;
        assertEquals(exportCode(), code);
        assertTrue(screen.contains("\"Copied!\" centred"));
        importInAnotherWorld(code);
        assertEquals(List.of("Stone", "Wood"), rows());
        assertTrue(screen.contains("\"Done: " + TODAY + "\" at 207,85"));
    }

    @Test
    void shareOneGivesTheCodeOfThatTaskAlone() {
        run("key J");
        add("Wood", "Stone");
        run(row(ROW_SHARE, 1));
        assertTrue(screen.contains("\"Share Task: Stone\" centred"));
        String code = exportCode();
        importInAnotherWorld(code);
        assertEquals(List.of("Stone"), rows());
    }

    @Test
    void importMergesSkipsKnownNamesAndRejectsBadCodes() {
        run("key J");
        add("X", "X", "Y");
        run(SHARE);
        String code = exportCode();
        run("world Elsewhere" + worlds, "key J");
        add("Y");
        run(SHARE);
        String before = exportCode();
        run(IMPORT_BOX, "type " + code, IMPORT);
        assertTrue(screen.contains("\"Imported!\" centred") && screen.contains("editbox \"\" 270x20 at 63,160"));
        assertFalse(exportCode().equals(before));
        run(IMPORT_BOX, "type not-a-code", IMPORT);
        assertTrue(screen.contains("\"Invalid code\" centred") && screen.contains("editbox \"not-a-code\" 270x20 at 63,160"));
        run(BACK, SHARE, IMPORT_BOX, "type   ", IMPORT);
        assertFalse(screen.contains("Imported!") || screen.contains("Invalid code"));
        run(BACK);
        assertEquals(List.of("Y", "X"), rows());
    }

    @Test
    void eachWorldAndServerHasItsOwnFile() throws Exception {
        run("key J");
        add("Home");
        run("world My World!" + worlds, "key J");
        assertEquals(List.of(), rows());
        add("Away");
        assertTrue(new File(gameDir, "taskmod_tasks_sp_My_World_" + worlds + ".json").exists());
        run("server play.example.net:25565", "key J");
        add("Online");
        assertTrue(new File(gameDir, "taskmod_tasks_mp_play_example_net_25565.json").exists());
        run("world " + world, "key J");
        assertEquals(List.of("Home"), rows());
        // Folder names of other scripts and of the same length keep their own files, saved as UTF-8.
        run("world 世界" + worlds, "key J");
        add("日記 Café");
        run("world 日本" + worlds, "key J");
        assertEquals(List.of(), rows());
        run("world 世界" + worlds, "key J");
        assertEquals(List.of("日記 Café"), rows());
        // An empty file gives no tasks, an entry without icon or date shows paper and no date.
        Files.writeString(new File(gameDir, "taskmod_tasks_sp_Empty" + worlds + ".json").toPath(), "");
        run("world Empty" + worlds, "key J");
        assertEquals(List.of(), rows());
        Files.writeString(new File(gameDir, "taskmod_tasks_sp_Old" + worlds + ".json").toPath(), "[{\"text\":\"Old\",\"isCompleted\":false}]");
        run("world Old" + worlds, "key J");
        assertEquals(List.of("Old"), rows());
        assertTrue(screen.contains("item minecraft:paper at 58,52") && !screen.contains("Done:"));
    }
}
