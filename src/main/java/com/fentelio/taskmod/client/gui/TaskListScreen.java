/*
 * Shows a scrollable, searchable list of the tasks held by TaskManager, with footer buttons that
 * open TaskInputScreen and TaskShareScreen. Each task row has a toggle, share, edit and delete
 * control. These controls are not widgets: they are painted rectangles, and the click handler
 * finds hits by recomputing the same coordinates. Rendering and clicking each rebuild the filtered
 * list from TaskManager.getTasks() and place rows using scrollOffset, so row i on screen and index
 * i in a click refer to the same task. Between frames the screen keeps only the search box and
 * scrollOffset.
 */
package com.fentelio.taskmod.client.gui;

import com.fentelio.taskmod.client.TaskEntry;
import com.fentelio.taskmod.client.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

public class TaskListScreen extends Screen {

    /**
     * Tiled by drawDirtArea to fill the header and footer strips.
     */
    private static final ResourceLocation DIRT_TEXTURE = new ResourceLocation("minecraft", "textures/gui/options_background.png");

    /**
     * The list occupies the space between these two reserved bands, from headerHeight down to
     * f_96544_ minus footerHeight.
     */
    private final int headerHeight = 40;
    private final int footerHeight = 40;
    /**
     * Applied on both sides, so the list is f_96543_ minus 40 pixels wide.
     */
    private final int listMarginX = 20;

    private EditBox searchBox;
    /**
     * Number of pixels the list is shifted upward. The wheel handler keeps it at zero or above,
     * and render lowers it to the maximum for the filtered list.
     */
    private int scrollOffset = 0;

    public TaskListScreen() {
        super(Component.m_237113_("Task List"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int buttonWidth = 100;
        int buttonHeight = 20;
        // Centres 20-pixel buttons in the 40-pixel footer: (40 - 20) / 2 = 10, so with f_96544_ =
        // 240 the buttons sit at y = 210.
        int buttonY = this.f_96544_ - footerHeight + (footerHeight - buttonHeight) / 2;

        // Placed left of centre with a 5-pixel gap: x = centre - 105, leaving room for the Share
        // button at centre + 5.
        this.m_142416_(Button.m_253074_(Component.m_237113_("addTask"), (btn) -> {
            Minecraft.m_91087_().m_91152_(new TaskInputScreen());
        }).m_252987_(this.f_96543_ / 2 - buttonWidth - 5, buttonY, buttonWidth, buttonHeight).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Share"), (btn) -> {
            Minecraft.m_91087_().m_91152_(new TaskShareScreen());
        }).m_252987_(this.f_96543_ / 2 + 5, buttonY, buttonWidth, buttonHeight).m_253136_());
        
        // Search Bar
        int searchBarWidth = 120;
        // Right-aligned inside the margin; render repeats this same arithmetic to draw the box
        // frame, so both places must change together.
        int searchBarX = this.f_96543_ - listMarginX - searchBarWidth;
        
        // Inset 5 pixels on each side of the painted frame, giving a 110-pixel-wide field.
        this.searchBox = new EditBox(this.f_96547_, searchBarX + 5, 10, searchBarWidth - 10, 20, Component.m_237113_("Search"));
        this.searchBox.m_94182_(false); // No background default
        this.searchBox.m_94199_(50); // Max length
        this.m_142416_(this.searchBox);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawn first so every later element paints over it.
        this.m_280273_(guiGraphics);

        // Dirt Header
        this.drawDirtArea(guiGraphics, 0, 0, this.f_96543_, headerHeight);
        guiGraphics.m_280656_(0, this.f_96543_, headerHeight, 0xFF000000);
        
        guiGraphics.m_280056_(this.f_96547_, "TaskList", listMarginX, 15, 0xFFFFFF, true);
        
        // Draw Search Box Background
        int searchBarWidth = 120;
        int searchBarX = this.f_96543_ - listMarginX - searchBarWidth;
        
        guiGraphics.m_280509_(searchBarX, 10, searchBarX + searchBarWidth, 30, 0x88000000);
        guiGraphics.m_280637_(searchBarX, 10, searchBarWidth, 20, 0xFF888888);
        
        // The placeholder appears only while the box is empty and m_93696_ is false, so it never
        // overlaps typed text.
        if (this.searchBox.m_94155_().isEmpty() && !this.searchBox.m_93696_()) {
            guiGraphics.m_280056_(this.f_96547_, "search task...", searchBarX + 10, 16, 0x888888, false);
        }

        // Filter tasks
        List<TaskEntry> visibleTasks = new ArrayList<>();
        // Matching is a case-insensitive substring test that keeps TaskManager's order; an empty
        // search keeps every task.
        String searchText = this.searchBox.m_94155_().toLowerCase();
        for (TaskEntry entry : TaskManager.getTasks()) {
            if (!searchText.isEmpty() && !entry.getText().toLowerCase().contains(searchText)) {
                continue;
            }
            visibleTasks.add(entry);
        }

        int listTop = headerHeight;
        int listBottom = this.f_96544_ - footerHeight;
        int listWidth = this.f_96543_ - listMarginX * 2;
        int entryHeight = 30;

        // List background
        guiGraphics.m_280509_(listMarginX, listTop, listMarginX + listWidth, listBottom, 0x40000000);
        guiGraphics.m_280637_(listMarginX, listTop, listWidth, listBottom - listTop, 0xFF888888);

        // Clamp scrolling to the filtered list
        int listHeight = listBottom - listTop;
        int totalHeight = visibleTasks.size() * entryHeight;
        // The extra 20 pixels leaves slack below the last row. Example: 10 tasks give 300 pixels,
        // and with a 160-pixel list maxScroll = 300 - 160 + 20 = 160. Any list that fits gives 0.
        // The clamp runs only downward here because a narrower search can shrink the list after
        // scrolling.
        int maxScroll = Math.max(0, totalHeight - listHeight + 20);
        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }

        // The first row starts 5 pixels below the header, moved up by scrollOffset.
        int currentY = listTop + 5 - scrollOffset;

        // Clip tasks
        guiGraphics.m_280588_(listMarginX, listTop, listMarginX + listWidth, listBottom);

        for (int i = 0; i < visibleTasks.size(); i++) {
            TaskEntry entry = visibleTasks.get(i);
            // Rows wholly outside 0..f_96544_ are skipped, but currentY still advances so later
            // rows keep their positions.
            if (currentY + entryHeight < 0 || currentY > this.f_96544_) {
                currentY += entryHeight;
                continue;
            }

            // Toggle button area
            int btnX = listMarginX + 10;
            int btnY = currentY + 5;
            guiGraphics.m_280509_(btnX, btnY, btnX + 20, btnY + 20, 0xFF444444);
            guiGraphics.m_280637_(btnX, btnY, 20, 20, 0xFF888888);

            // Completed Date on Right
            if (entry.isCompleted()) {
                guiGraphics.m_280056_(this.f_96547_, "v", btnX + 7, btnY + 6, 0xFF55FF55, false); // Green tick
                
                String doneDate = entry.getCompletionDate();
                // A null or empty completion date is shown as "Unknown".
                if (doneDate == null || doneDate.isEmpty()) doneDate = "Unknown";
                guiGraphics.m_280056_(this.f_96547_, "Done: " + doneDate, this.f_96543_ - listMarginX - 200, currentY + 10, 0xAAAAAA, false);
            }

            // Share Button
            int shareBtnX = this.f_96543_ - listMarginX - 75;
            int shareBtnY = currentY + 5;
            guiGraphics.m_280509_(shareBtnX, shareBtnY, shareBtnX + 20, shareBtnY + 20, 0xFF444444);
            guiGraphics.m_280637_(shareBtnX, shareBtnY, 20, 20, 0xFF888888);
            drawShareIcon(guiGraphics, shareBtnX, shareBtnY);

            // Edit Button
            int editBtnX = this.f_96543_ - listMarginX - 50;
            int editBtnY = currentY + 5;
            guiGraphics.m_280509_(editBtnX, editBtnY, editBtnX + 20, editBtnY + 20, 0xFF444444);
            guiGraphics.m_280637_(editBtnX, editBtnY, 20, 20, 0xFF888888);
            drawPencilIcon(guiGraphics, editBtnX, editBtnY);

            // Trash Button
            int trashBtnX = this.f_96543_ - listMarginX - 25;
            int trashBtnY = currentY + 5;
            guiGraphics.m_280509_(trashBtnX, trashBtnY, trashBtnX + 20, trashBtnY + 20, 0xFF444444);
            guiGraphics.m_280637_(trashBtnX, trashBtnY, 20, 20, 0xFF888888);
            drawTrashIcon(guiGraphics, trashBtnX, trashBtnY);

            // Icon
            ResourceLocation itemId = new ResourceLocation(entry.getIconId());
            ItemStack iconStack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(itemId));
            guiGraphics.m_280480_(iconStack, btnX + 28, currentY + 7); // Right of the toggle button
            
            // Text
            int color = entry.isCompleted() ? 0xAAAAAA : 0xFFFFFF;
            // Text starts right of the item icon
            guiGraphics.m_280056_(this.f_96547_, entry.getText(), btnX + 50, currentY + 10, color, false);
            
            currentY += entryHeight;
        }

        guiGraphics.m_280618_();
        
        // Draw Scrollbar
        int scrollBarX = this.f_96543_ - listMarginX + 2;
        
        guiGraphics.m_280509_(scrollBarX, listTop, scrollBarX + 5, listBottom, 0xFF222222);
        if (maxScroll > 0) {
            int thumbHeight = 30;
            // The thumb moves linearly over listHeight - 30 pixels. Example: listHeight 160 and
            // scrollOffset 80 of maxScroll 160 give 0.5 × 130 = 65, so thumbY = listTop + 65. The
            // maxScroll > 0 guard keeps the division away from zero.
            int thumbY = listTop + (int)((float)scrollOffset / maxScroll * (listHeight - thumbHeight));
            guiGraphics.m_280509_(scrollBarX, thumbY, scrollBarX + 5, thumbY + thumbHeight, 0xFF888888);
        }

        // Dirt Footer
        this.drawDirtArea(guiGraphics, 0, this.f_96544_ - footerHeight, this.f_96543_, footerHeight);
        guiGraphics.m_280656_(0, this.f_96543_, this.f_96544_ - footerHeight, 0xFF000000);

        // Called last, so whatever it draws lands above the dirt strips and the painted search
        // frame.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int scrollSpeed = 20;
        // A delta of 1.0 moves the offset by 20 pixels; a positive delta lowers the offset.
        this.scrollOffset -= (int)(delta * scrollSpeed);
        
        int entryHeight = 30;
        int listHeight = this.f_96544_ - headerHeight - footerHeight;
        // Uses the unfiltered task count; the next render pass then lowers scrollOffset to the
        // filtered limit.
        int totalHeight = TaskManager.getTasks().size() * entryHeight;
        int maxScroll = Math.max(0, totalHeight - listHeight + 20);

        if (this.scrollOffset < 0) this.scrollOffset = 0;
        if (this.scrollOffset > maxScroll) this.scrollOffset = maxScroll;
        // Returns true in every case.
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 inside the list band is handled here. Clicks on the header search box, the
        // footer buttons and any other button fall through to super.
        if (button == 0) {
            int listTop = headerHeight;
            int listBottom = this.f_96544_ - footerHeight;
            if (mouseY >= listTop && mouseY <= listBottom) {
                int entryHeight = 30;
                int btnX = listMarginX + 10;
                
                // Built the same way as in render, so index i maps to the row drawn at that
                // position.
                List<TaskEntry> visibleTasks = new ArrayList<>();
                String searchText = this.searchBox.m_94155_().toLowerCase();
                for (TaskEntry entry : TaskManager.getTasks()) {
                    if (!searchText.isEmpty() && !entry.getText().toLowerCase().contains(searchText)) {
                        continue;
                    }
                    visibleTasks.add(entry);
                }

                for (int i = 0; i < visibleTasks.size(); i++) {
                    // Reproduces render's accumulated currentY directly; the mouseY band check
                    // above keeps rows scrolled under the header or footer from being hit.
                    int currentY = listTop + 5 - scrollOffset + i * entryHeight;
                    int btnY = currentY + 5;
                    
                    TaskEntry entry = visibleTasks.get(i);
                    if (mouseX >= btnX && mouseX <= btnX + 20 && mouseY >= btnY && mouseY <= btnY + 20) {
                        entry.toggle();
                        // The list is re-sorted right after toggling, so the row order on the next
                        // frame can change.
                        TaskManager.sortTasks();
                        if (entry.isCompleted()) {
                            // The sound plays only when a task becomes completed, not when it is
                            // unmarked.
                            Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_12275_, 1.0F, 1.0F);
                        }
                        return true;
                    }
                    
                    int shareBtnX = this.f_96543_ - listMarginX - 75;
                    if (mouseX >= shareBtnX && mouseX <= shareBtnX + 20 && mouseY >= btnY && mouseY <= btnY + 20) {
                        Minecraft.m_91087_().m_91152_(new TaskShareScreen(entry));
                        return true;
                    }

                    int editBtnX = this.f_96543_ - listMarginX - 50;
                    if (mouseX >= editBtnX && mouseX <= editBtnX + 20 && mouseY >= btnY && mouseY <= btnY + 20) {
                        Minecraft.m_91087_().m_91152_(new TaskInputScreen(entry));
                        return true;
                    }

                    int trashBtnX = this.f_96543_ - listMarginX - 25;
                    if (mouseX >= trashBtnX && mouseX <= trashBtnX + 20 && mouseY >= btnY && mouseY <= btnY + 20) {
                        // Returning right away ends the loop; visibleTasks is a separate list, so
                        // removing from TaskManager does not disturb it.
                        TaskManager.removeTask(entry);
                        return true;
                    }
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Built from filled rectangles placed relative to the 20×20 button's top-left corner, all
     * within pixels 3 to 17.
     */
    private void drawShareIcon(GuiGraphics g, int x, int y) {
        int c = 0xFFAAAAAA;
        g.m_280509_(x+9, y+3, x+11, y+5, c); 
        g.m_280509_(x+8, y+5, x+12, y+7, c); 
        g.m_280509_(x+6, y+7, x+14, y+9, c); 
        g.m_280509_(x+9, y+9, x+11, y+13, c);
        g.m_280509_(x+5, y+13, x+7, y+17, c);
        g.m_280509_(x+13, y+13, x+15, y+17, c);
        g.m_280509_(x+5, y+15, x+15, y+17, c); 
    }

    private void drawPencilIcon(GuiGraphics g, int x, int y) {
        // Draw a 45-degree pencil pointing bottom-right
        g.m_280509_(x+2, y+2, x+5, y+4, 0xFFFF9999); // Metal/Highlight
        g.m_280509_(x+4, y+4, x+8, y+6, 0xFFFFFFFF); // Handle
        g.m_280509_(x+6, y+6, x+10, y+8, 0xFFFFFFFF); // Handle
        g.m_280509_(x+8, y+8, x+12, y+10, 0xFFFFFFFF); // Handle
        g.m_280509_(x+10, y+10, x+13, y+12, 0xFFFFDD44); // Wood tip transition
        g.m_280509_(x+12, y+12, x+15, y+14, 0xFFAAAAAA); // Lead/Tip
        g.m_280509_(x+13, y+14, x+15, y+15, 0xFFAAAAAA); // Lead
    }

    private void drawTrashIcon(GuiGraphics g, int x, int y) {
        int c = 0xFFAAAAAA;
        int bg = 0xFF444444;
        g.m_280509_(x+8, y+2, x+12, y+4, c); 
        g.m_280509_(x+3, y+4, x+17, y+6, c); 
        g.m_280509_(x+4, y+6, x+16, y+18, c); 
        // The three slits are filled with the button's own 0xFF444444 so they read as gaps in the
        // bin body; a change to the button fill needs the same change to bg.
        g.m_280509_(x+7, y+8, x+8, y+16, bg); 
        g.m_280509_(x+10, y+8, x+11, y+16, bg); 
        g.m_280509_(x+13, y+8, x+14, y+16, bg); 
    }

    private void drawDirtArea(GuiGraphics guiGraphics, int startX, int startY, int width, int height) {
        // Darkens the texture to a quarter brightness; the reset to white at the end keeps later
        // draws untinted.
        guiGraphics.m_280246_(0.25f, 0.25f, 0.25f, 1.0f);
        for (int i = 0; i < width; i += 32) {
            for (int j = 0; j < height; j += 32) {
                // Edge tiles are cropped. Example: a width of 100 gives tiles at 0, 32, 64 and 96,
                // the last 4 pixels wide, and a height of 40 gives rows of 32 and 8.
                int drawWidth = Math.min(32, width - i);
                int drawHeight = Math.min(32, height - j);
                guiGraphics.m_280163_(DIRT_TEXTURE, startX + i, startY + j, 0, 0, drawWidth, drawHeight, 32, 32);
            }
        }
        guiGraphics.m_280246_(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
