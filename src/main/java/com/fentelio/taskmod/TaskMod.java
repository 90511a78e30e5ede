package com.fentelio.taskmod;

import com.fentelio.taskmod.client.KeyInit;
import com.fentelio.taskmod.client.gui.TaskListScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Registers the J binding on the mod bus, and opens the task list on a press of it in game.
 */
@Mod("taskmod")
public class TaskMod {
    public TaskMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::registerKeys);
        MinecraftForge.EVENT_BUS.addListener(this::onClientTick);
    }

    private void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(KeyInit.openTaskKey);
    }

    private void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Takes every press, and only opens the list in game, so an open screen is never replaced.
        while (KeyInit.openTaskKey.m_90859_()) {
            if (mc.f_91080_ == null) mc.m_91152_(new TaskListScreen());
        }
    }
}
