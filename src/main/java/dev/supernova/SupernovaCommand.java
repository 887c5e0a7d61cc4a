/*
 * Registers an operator command tree for the sun's clock that reads and edits the SunState kept on
 * the world returned by method_30002. status only reports, while pause, resume, reset, time and
 * speed change that state. Each changing handler follows the same order: it edits fields, calls
 * method_80 on the state, pushes the result out through SunController.syncAll, and then sends
 * feedback with the broadcast flag set to true.
 */
package dev.supernova;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** {@code /supernova} - operator controls over the sun's clock. */
public final class SupernovaCommand {
    private SupernovaCommand() {}

    /**
     * The requires check guards the whole tree. Brigadier rejects seconds outside 0..END and
     * multipliers outside 1..60 before any handler runs. reset is the same as time with 0.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("supernova")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9247("status").executes(SupernovaCommand::status))
                .then(class_2170.method_9247("pause").executes(ctx -> setRunning(ctx, false)))
                .then(class_2170.method_9247("resume").executes(ctx -> setRunning(ctx, true)))
                .then(class_2170.method_9247("reset").executes(ctx -> jump(ctx, 0)))
                .then(class_2170.method_9247("time").then(class_2170.method_9244("seconds", IntegerArgumentType.integer(0, (int) SunTimeline.END))
                        .executes(ctx -> jump(ctx, IntegerArgumentType.getInteger(ctx, "seconds")))))
                .then(class_2170.method_9247("speed").then(class_2170.method_9244("multiplier", IntegerArgumentType.integer(1, 60))
                        .executes(ctx -> speed(ctx, IntegerArgumentType.getInteger(ctx, "multiplier")))))
        );
    }

    private static int status(CommandContext<class_2168> ctx) {
        SunState state = SunState.get(ctx.getSource().method_9211().method_30002());
        double s = state.seconds();
        // The end-of-clock suffix takes precedence over the paused suffix. The speed suffix is
        // added only above 1, so speed 3 appends " - 3x speed".
        String text = "Sun: " + SunTimeline.format(s) + " / " + SunTimeline.format(SunTimeline.WAVE)
                + " - " + SunTimeline.phase(s).label
                + (state.ticks >= SunTimeline.END_TICKS ? " (the sun is gone - /supernova reset to start again)"
                        : state.running ? "" : " (paused)")
                + (state.speed > 1 ? " - " + state.speed + "x speed" : "");

        ctx.getSource().method_9226(() -> class_2561.method_43470(text), false);
        return 1;
    }

    /**
     * The feedback echoes the requested action even when a clock already at END_TICKS stays
     * stopped after a resume.
     */
    private static int setRunning(CommandContext<class_2168> ctx, boolean running) {
        class_2168 source = ctx.getSource();
        MinecraftServer server = source.method_9211();
        SunState state = SunState.get(server.method_30002());

        // A clock that has reached the end stays stopped even when resumed.
        state.running = running && state.ticks < SunTimeline.END_TICKS;
        state.method_80();
        SunController.syncAll(server);

        source.method_9226(() -> class_2561.method_43470(
                running ? "The sun's clock is ticking again." : "The sun's clock is paused."), true);
        return 1;
    }

    private static int jump(CommandContext<class_2168> ctx, int seconds) {
        class_2168 source = ctx.getSource();
        MinecraftServer server = source.method_9211();
        class_3218 overworld = server.method_30002();
        SunState state = SunState.get(overworld);

        // Jumping also stops any scorch in progress and re-derives whether the blast already happened.
        state.ticks = seconds * 20L;
        // Any jump restarts the clock unless it lands at or past the end. Setting the time to END
        // seconds leaves the clock stopped.
        state.running = state.ticks < SunTimeline.END_TICKS;
        // The comparison is strict, so a jump to exactly WAVE_TICKS leaves blastDone false.
        // Seconds are multiplied by 20L as a long, so 10 seconds becomes 200 ticks.
        state.blastDone = state.ticks > SunTimeline.WAVE_TICKS;
        state.method_80();
        // The scorch is stopped before syncAll, so clients are synced after the jump and the stop
        // have both taken effect.
        SunController.stopScorch();
        SunController.syncAll(server);

        String phase = SunTimeline.phase(seconds).label;
        source.method_9226(() -> class_2561.method_43470(
                "Sun set to " + SunTimeline.format(seconds) + " (" + phase + ")."), true);
        return 1;
    }

    private static int speed(CommandContext<class_2168> ctx, int multiplier) {
        class_2168 source = ctx.getSource();
        MinecraftServer server = source.method_9211();
        SunState state = SunState.get(server.method_30002());
        // Only the speed changes. ticks and running are left alone, so the clock keeps its place.
        state.speed = multiplier;
        state.method_80();
        SunController.syncAll(server);

        source.method_9226(() -> class_2561.method_43470("Sun running at " + multiplier + "x speed."), true);
        return 1;
    }
}
