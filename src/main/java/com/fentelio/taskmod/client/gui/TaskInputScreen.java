/*
 * Shows a form for creating a task or editing one: a name field, the chosen icon, and a grid drawn
 * from the player's inventory slots where clicking a slot picks the icon item. Passing an entry to
 * the constructor changes the titles, pre-fills the field and icon, and makes confirming edit that
 * entry in place instead of adding a new one. Cancel always returns to TaskListScreen; confirm
 * does so only when the name is not blank, after writing through TaskManager.
 */
package com.fentelio.taskmod.client.gui;

import com.fentelio.taskmod.client.TaskEntry;
import com.fentelio.taskmod.client.TaskManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TaskInputScreen extends Screen {
    /**
     * Null means add mode. The init, confirm and render code all branch on it.
     */
    private final TaskEntry editTarget;
    private EditBox nameBox;
    /**
     * The default icon, kept until the user clicks a filled slot or edit mode loads the entry's
     * icon.
     */
    private ItemStack selectedIcon = new ItemStack(Items.f_42516_);

    public TaskInputScreen() {
        super(Component.m_237113_("Add Task"));
        this.editTarget = null;
    }

    public TaskInputScreen(TaskEntry entry) {
        super(Component.m_237113_("Edit Task"));
        this.editTarget = entry;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Every widget and label is placed relative to this centre point, so the form stays
        // centred when the screen is rebuilt at a new size.
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        this.nameBox = new EditBox(this.f_96547_, centerX - 100, centerY - 80, 200, 20, Component.m_237113_("Task Name"));
        this.nameBox.m_94199_(50);
        this.m_142416_(this.nameBox);

        // 如果是修改模式，注入原内容
        if (this.editTarget != null) {
            this.nameBox.m_94144_(this.editTarget.getText());
            // getIconId falls back to a default id when the stored one is null, so this always has
            // an id to parse.
            ResourceLocation iconLoc = new ResourceLocation(this.editTarget.getIconId());
            this.selectedIcon = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(iconLoc));
        }

        // 确认保存按钮
        String actionLabel = (this.editTarget == null) ? "Add Task" : "Save";
        this.m_142416_(Button.m_253074_(Component.m_237113_(actionLabel), button -> {
            String text = this.nameBox.m_94155_();
            // Whitespace-only names are ignored: nothing is saved and the screen stays open.
            if (!text.trim().isEmpty()) {
                // Only the item's registry id is stored, so count and other stack data from the
                // picked slot are not kept.
                String iconId = BuiltInRegistries.f_257033_.m_7981_(this.selectedIcon.m_41720_()).toString();
                if (this.editTarget == null) {
                    // 添加模式
                    TaskManager.addTask(text, iconId);
                } else {
                    // 修改模式，直接就地修改属性
                    this.editTarget.setText(text);
                    this.editTarget.setIconId(iconId);
                    TaskManager.sortTasks(); // 调用存盘刷新排序
                }
                this.f_96541_.m_91152_(new TaskListScreen());
            }
        }).m_252987_(centerX - 105, centerY + 80, 100, 20).m_253136_());

        // 取消按钮
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> this.f_96541_.m_91152_(new TaskListScreen()))
                .m_252987_(centerX + 5, centerY + 80, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        String title = (this.editTarget == null) ? "Create New Task" : "Edit Task";
        guiGraphics.m_280137_(this.f_96547_, title, centerX, centerY - 110, 0xFFFFFF);

        guiGraphics.m_280488_(this.f_96547_, "Task Name:", centerX - 100, centerY - 95, 0xAAAAAA);
        guiGraphics.m_280488_(this.f_96547_, "Selected Icon:", centerX - 100, centerY - 50, 0xAAAAAA);

        guiGraphics.m_280480_(this.selectedIcon, centerX - 20, centerY - 55);
        guiGraphics.m_280637_(centerX - 22, centerY - 57, 20, 20, 0xFFFFFF);

        guiGraphics.m_280488_(this.f_96547_, "Select from Inventory:", centerX - 100, centerY - 25, 0xAAAAAA);
        // The grid is 9 cells of 18 px, or 162 px wide, so starting at centre minus 81 centres it.
        this.drawInventory(guiGraphics, centerX - 81, centerY - 10);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawInventory(GuiGraphics guiGraphics, int startX, int startY) {
        Inventory inv = Minecraft.m_91087_().f_91074_.m_150109_();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int x = startX + col * 18;
                int y = startY + row * 18;
                guiGraphics.m_280509_(x, y, x + 16, y + 16, 0x88000000);
                // The three rows map to slots 9 to 35 through col + (row + 1) * 9, so row 0 col 0
                // is slot 9 and row 2 col 8 is slot 35.
                if (!inv.m_8020_(col + (row + 1) * 9).m_41619_()) {
                    guiGraphics.m_280480_(inv.m_8020_(col + (row + 1) * 9), x, y);
                }
            }
        }
        // Slots 0 to 8 are drawn as a separate row 58 px below the grid: 54 px for three rows plus
        // a 4 px gap.
        for (int col = 0; col < 9; col++) {
            int x = startX + col * 18;
            int y = startY + 54 + 4;
            guiGraphics.m_280509_(x, y, x + 16, y + 16, 0x88000000);
            if (!inv.m_8020_(col).m_41619_()) {
                guiGraphics.m_280480_(inv.m_8020_(col), x, y);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // This hit-testing must use the same origin, spacing and slot mapping as drawInventory;
        // changing one without the other makes clicks pick the wrong item.
        if (button == 0) {
            int startX = this.f_96543_ / 2 - 81;
            int startY = this.f_96544_ / 2 - 10;
            Inventory inv = Minecraft.m_91087_().f_91074_.m_150109_();

            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 9; col++) {
                    int x = startX + col * 18;
                    int y = startY + row * 18;
                    if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                        ItemStack clicked = inv.m_8020_(col + (row + 1) * 9);
                        if (!clicked.m_41619_()) this.selectedIcon = clicked.m_41777_();
                        // A click on an empty slot is still consumed without changing the icon.
                        // Clicks in the 2 px gaps between cells fall through to the default
                        // handling.
                        return true;
                    }
                }
            }
            for (int col = 0; col < 9; col++) {
                int x = startX + col * 18;
                int y = startY + 54 + 4;
                if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                    ItemStack clicked = inv.m_8020_(col);
                    if (!clicked.m_41619_()) this.selectedIcon = clicked.m_41777_();
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
