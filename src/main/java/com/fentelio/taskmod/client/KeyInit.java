/*
 * Holds one static key mapping named by translation keys; KeyConflictContext.IN_GAME limits clash
 * checks to other in-game bindings.
 */
package com.fentelio.taskmod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class KeyInit {
    public static final KeyMapping openTaskKey = new KeyMapping(
            "key.taskmod.open_task",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_J, // 默认快捷键 J
            "key.category.taskmod"
    );
}
