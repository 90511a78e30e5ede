/*
 * Lets the player copy an export code and paste an import code, both in TaskManager's code format.
 * The no-argument constructor exports every task. The other constructor stores one entry in
 * targetEntry, and then only that task is exported and named in the title. Import passes the
 * trimmed text to TaskManager.importCode and shows a green or red status line that counts down
 * once per rendered frame. The widget builder and render each compute the same vertical layout, so
 * both must change together.
 */
package com.fentelio.taskmod.client.gui;

import com.fentelio.taskmod.client.TaskEntry;
import com.fentelio.taskmod.client.TaskManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class TaskShareScreen extends Screen {

    private static final ResourceLocation DIRT_TEXTURE = new ResourceLocation("minecraft", "textures/gui/options_background.png");

    private final int headerHeight = 40;
    private final int footerHeight = 40;
    /**
     * A null value selects whole-list mode; otherwise the screen works on this single entry.
     */
    private final TaskEntry targetEntry;

    private EditBox exportBox;
    private EditBox importBox;
    private Component statusMessage = Component.m_237119_();
    /**
     * Counts rendered frames, so how long the status stays visible depends on frame rate.
     */
    private int statusTimer = 0;

    public TaskShareScreen() {
        super(Component.m_237113_("Share Tasks"));
        this.targetEntry = null;
    }

    public TaskShareScreen(TaskEntry entry) {
        super(Component.m_237113_("Share Task"));
        this.targetEntry = entry;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        
        int centerX = this.f_96543_ / 2;
        int contentHeight = this.f_96544_ - headerHeight - footerHeight;
        
        // Position boxes in the vertical center of the two sections
        int exportY = headerHeight + (contentHeight / 4);
        int importY = headerHeight + (contentHeight * 3 / 4);

        // Export Section
        this.exportBox = new EditBox(this.f_96547_, centerX - 150, exportY, 270, 20, Component.m_237113_(""));
        // The limit is raised before the export text is set, so long codes have room.
        this.exportBox.m_94199_(8192);
        this.exportBox.m_94186_(false);
        this.exportBox.m_94144_(targetEntry == null ? TaskManager.exportCode() : TaskManager.exportCode(targetEntry));
        this.m_142416_(this.exportBox);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Copy"), (btn) -> {
            // Copies whatever exportBox holds at the time of the click.
            Minecraft.m_91087_().f_91068_.m_90911_(this.exportBox.m_94155_());
            showStatus("Copied!", 0x55FF55);
        }).m_252987_(centerX + 125, exportY, 40, 20).m_253136_());

        // Import Section
        this.importBox = new EditBox(this.f_96547_, centerX - 150, importY, 270, 20, Component.m_237113_(""));
        this.importBox.m_94199_(8192);
        this.m_142416_(this.importBox);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Import"), (btn) -> {
            String code = this.importBox.m_94155_().trim();
            // Blank or whitespace-only input is ignored without a status message.
            if (code.isEmpty()) return;
            
            if (TaskManager.importCode(code)) {
                // Only update our view of the full export if we are in global share mode
                if (targetEntry == null) {
                    this.exportBox.m_94144_(TaskManager.exportCode());
                }
                // The field is cleared only on success, so a rejected code stays in place for
                // editing.
                this.importBox.m_94144_("");
                showStatus("Imported!", 0x55FF55);
            } else {
                showStatus("Invalid code", 0xFF5555);
            }
        }).m_252987_(centerX + 125, importY, 40, 20).m_253136_());

        // Back button in footer
        int buttonY = this.f_96544_ - footerHeight + 10;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), (btn) -> {
            // A new TaskListScreen starts with an empty search and scrollOffset 0.
            this.f_96541_.m_91152_(new TaskListScreen());
        }).m_252987_(centerX - 50, buttonY, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        int centerX = this.f_96543_ / 2;
        int contentHeight = this.f_96544_ - headerHeight - footerHeight;
        int exportY = headerHeight + (contentHeight / 4);
        int importY = headerHeight + (contentHeight * 3 / 4);

        // Dirt Header
        this.drawDirtArea(guiGraphics, 0, 0, this.f_96543_, headerHeight);
        guiGraphics.m_280656_(0, this.f_96543_, headerHeight, 0xFF000000);
        
        String title = targetEntry == null ? "Share Tasks" : "Share Task: " + targetEntry.getText();
        guiGraphics.m_280137_(this.f_96547_, title, centerX, 15, 0xFFFFFF);
        
        guiGraphics.m_280056_(this.f_96547_, "Export Code:", centerX - 150, exportY - 12, 0xAAAAAA, false);
        guiGraphics.m_280509_(centerX - 152, exportY - 2, centerX + 167, exportY + 22, 0x88000000); // Box BG
        
        guiGraphics.m_280056_(this.f_96547_, "Import Code:", centerX - 150, importY - 12, 0xAAAAAA, false);
        guiGraphics.m_280509_(centerX - 152, importY - 2, centerX + 167, importY + 22, 0x88000000); // Box BG

        // Decrementing here makes showStatus's 60 a count of frames. Once the count reaches zero
        // the message is hidden but kept.
        if (statusTimer > 0) {
            // Centred between the two sections, with -4 to centre the text line on the midpoint.
            int statusY = headerHeight + (contentHeight / 2) - 4;
            guiGraphics.m_280653_(this.f_96547_, statusMessage, centerX, statusY, 0xFFFFFF);
            statusTimer--;
        }

        // Dirt Footer
        this.drawDirtArea(guiGraphics, 0, this.f_96544_ - footerHeight, this.f_96543_, footerHeight);
        guiGraphics.m_280656_(0, this.f_96543_, this.f_96544_ - footerHeight, 0xFF000000);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void showStatus(String message, int color) {
        // Each call replaces any current message and restarts the countdown.
        this.statusMessage = Component.m_237113_(message).m_130938_(s -> s.m_178520_(color));
        this.statusTimer = 60; // Number of rendered frames to keep the message visible
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Tiles the texture in 32-pixel steps, cropping the last row and column, with the same dark
     * tint and reset as the list screen.
     */
    private void drawDirtArea(GuiGraphics guiGraphics, int startX, int startY, int width, int height) {
        guiGraphics.m_280246_(0.25f, 0.25f, 0.25f, 1.0f);
        for (int i = 0; i < width; i += 32) {
            for (int j = 0; j < height; j += 32) {
                guiGraphics.m_280163_(DIRT_TEXTURE, startX + i, startY + j, 0, 0, Math.min(32, width - i), Math.min(32, height - j), 32, 32);
            }
        }
        guiGraphics.m_280246_(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
