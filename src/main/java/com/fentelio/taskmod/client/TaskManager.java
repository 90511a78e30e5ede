/*
 * Keeps the in-memory task list for the world or server the client is in and stores it as
 * pretty-printed JSON, one file per world key. getTasks is the entry point: it works out the key
 * on every call and reloads from disk when the key changes, so the other methods depend on it
 * having run at least once. The mutating methods save right away. Tasks can also be shared as
 * codes (JSON, then GZIP, then Base64), and importing a code merges by task text.
 */
package com.fentelio.taskmod.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.storage.LevelResource;

public class TaskManager {
    /**
     * Only loadTasks replaces this list. All other methods change it in place, and getTasks hands
     * out the same object.
     */
    private static List<TaskEntry> taskList = new ArrayList<>();
    // 当前加载的世界标识，用于检测切换
    private static String currentWorldKey = null;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // ========================================================================
    // 世界标识：单机用文件夹名，多人服用服务器地址
    // ========================================================================
    private static String getWorldKey() {
        // A session with neither an integrated server nor server data gets the key "default", so
        // every such session shares one file.
        Minecraft mc = Minecraft.m_91087_();
        IntegratedServer singlePlayer = mc.m_91092_();
        if (singlePlayer != null) {
            // 单机模式：用存档文件夹名
            String folderName = singlePlayer.m_129843_(LevelResource.f_78178_)
                    .getParent().getFileName().toString();
            return "sp_" + sanitize(folderName);
        }
        // 多人服务器：用服务器 IP/地址
        ServerData serverData = mc.m_91089_();
        if (serverData != null) {
            return "mp_" + sanitize(serverData.f_105363_);
        }
        return "default";
    }

    private static String sanitize(String s) {
        // Keeps letters, marks, digits, underscores and hyphens in any script and turns every
        // other character into "_", so "My World!" becomes "My_World_".
        return s.replaceAll("[^\\p{L}\\p{M}\\p{N}_-]", "_");
    }

    private static File getSaveFile() {
        // Uses the cached key so saves go to the world that getTasks last loaded; before the first
        // getTasks call it works out the key directly. For example, the key sp_My_World_ gives the
        // file taskmod_tasks_sp_My_World_.json.
        String key = (currentWorldKey != null) ? currentWorldKey : getWorldKey();
        return new File(Minecraft.m_91087_().f_91069_, "taskmod_tasks_" + key + ".json");
    }

    public static void saveTasks() {
        // The whole file is overwritten on each save. A failure is only printed, and the list in
        // memory stays as it was.
        try (FileWriter writer = new FileWriter(getSaveFile(), StandardCharsets.UTF_8)) {
            GSON.toJson(taskList, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadTasks() {
        // Clearing the list first means a missing file, an empty file (Gson returns null) or a
        // failed parse leaves an empty list rather than the previous world's tasks.
        taskList = new ArrayList<>();
        File file = getSaveFile();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                Type listType = new TypeToken<ArrayList<TaskEntry>>(){}.getType();
                List<TaskEntry> loaded = GSON.fromJson(reader, listType);
                if (loaded != null) taskList = loaded;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void addTask(String text, String iconId) {
        taskList.add(new TaskEntry(text, iconId));
        // sortTasks already saves, so the call below writes the file a second time.
        sortTasks();
        saveTasks();
    }

    public static List<TaskEntry> getTasks() {
        // 检测世界是否切换，若是则自动重新加载
        String worldKey = getWorldKey();
        // On a key change, currentWorldKey is set before loadTasks so that getSaveFile inside it
        // resolves to the new world's file.
        if (!worldKey.equals(currentWorldKey)) {
            currentWorldKey = worldKey;
            loadTasks();
        }
        return taskList;
    }

    public static void removeTask(TaskEntry entry) {
        // TaskEntry does not override equals, so this only removes that exact instance; another
        // entry with the same text is not matched.
        taskList.remove(entry);
        saveTasks();
    }

    public static void sortTasks() {
        // Boolean ordering puts false before true, so unfinished tasks come first. List.sort is
        // stable, so tasks keep their relative order within each group.
        taskList.sort(Comparator.comparing(TaskEntry::isCompleted));
        saveTasks();
    }

    // ========================================================================
    // 导出单个任务
    // ========================================================================
    public static String exportCode(TaskEntry entry) {
        // List.of rejects null, so a null entry throws here instead of giving an empty code.
        return exportCode(List.of(entry));
    }

    // ========================================================================
    // 导出全部任务
    // ========================================================================
    public static String exportCode() {
        return exportCode(getTasks());
    }

    private static String exportCode(List<TaskEntry> tasks) {
        try {
            String json = GSON.toJson(tasks);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The GZIP stream has to be closed before the buffer is read so that its trailer is
            // written; otherwise the code could not be decompressed.
            try (GZIPOutputStream gzip = new GZIPOutputStream(baos)) {
                gzip.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // URL-safe Base64 without padding limits the code to letters, digits, '-' and '_'. On
            // any failure the method returns an empty string.
            return Base64.getUrlEncoder().withoutPadding().encodeToString(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ========================================================================
    // 导入 (合并模式：跳过已存在的同名任务)
    // ========================================================================
    public static boolean importCode(String code) {
        getTasks(); // 确保 taskList 已是当前世界的数据
        try {
            // Surrounding whitespace from pasting is trimmed. Bad Base64, bad GZIP or bad JSON all
            // end in the catch and return false.
            byte[] decoded = Base64.getUrlDecoder().decode(code.trim());
            String json;
            try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(decoded))) {
                json = new String(gzip.readAllBytes(), StandardCharsets.UTF_8);
            }
            Type listType = new TypeToken<ArrayList<TaskEntry>>(){}.getType();
            List<TaskEntry> imported = GSON.fromJson(json, listType);
            if (imported == null) return false;

            for (TaskEntry entry : imported) {
                // 跳过已有相同名称的任务，避免重复
                boolean exists = taskList.stream()
                        .anyMatch(t -> t.getText().equals(entry.getText()));
                if (!exists) taskList.add(entry);
            }
            // Reorders so that merged tasks that are still open come before finished ones.
            sortTasks();
            saveTasks();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
