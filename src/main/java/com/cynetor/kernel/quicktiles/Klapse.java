/*
 * Cycles a quick-settings tile through three Klapse modes: off, time and brightness. It writes 0,
 * 1 or 2 to /sys/klapse/enable_klapse through a shell that is created only when first needed. The
 * tile's label is the only record of the current mode. getShell builds that shell on demand and
 * rebuilds it once it is dead, and onDestroy closes it and clears it. onStartListening passes the
 * tile refresh to a KlapseListener on a background task.
 */
package com.cynetor.kernel.quicktiles;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import shellbuilder.ShellBuilder;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.CacheKit;

import tasks.TaskCode;

import java.io.IOException;

import devices.ZramDevice;

import coroutines.CoroutineScopes;

import tiles.KlapseListener;

public class Klapse extends TileService {

    public static final int REQUEST_CODE = 0;

    /**
     * Volatile, so a shell built or cleared on one thread is visible to the others. It is null
     * until a build succeeds and again after onDestroy.
     */
    public volatile ShellExecutor shell;

    public final ShellExecutor getShell() {
        // A build is tried when the shell is missing or no longer alive. A build exception is
        // swallowed and the previous value is returned, so callers can receive null.
        if (shell == null || !shell.isAlive()) {
            try {
                ShellBuilder shellBuilder = new ShellBuilder();
                shellBuilder.setInitializers(ZramDevice.class);
                shellBuilder.flags = 8;
                shell = shellBuilder.build();
            } catch (Exception ignored) {
            }
        }

        return shell;
    }

    @Override
    public final void onClick() {
        super.onClick();

        if (!CacheKit.checkIntegrity()) {
            return;
        }

        try {
            // The order is off, then time, then brightness, then back to off. A null label throws
            // and the outer catch discards the tap. A label that matches none of the three changes
            // nothing but still reaches updateTile.
            if (getQsTile().getLabel().equals(getString(R.string.klapse_off))) {
                getQsTile().setState(Tile.STATE_ACTIVE);
                getQsTile().setLabel(getString(R.string.klapse_time));

                ShellExecutor executor = (ShellExecutor) getShell();
                ShellCommand command = new ShellCommand(executor);
                command.add("echo 1 > /sys/klapse/enable_klapse");
                command.submit(null);
            } else if (getQsTile().getLabel().equals(getString(R.string.klapse_time))) {
                getQsTile().setState(Tile.STATE_ACTIVE);
                getQsTile().setLabel(getString(R.string.klapse_brightness));

                ShellExecutor executor = (ShellExecutor) getShell();
                ShellCommand command = new ShellCommand(executor);
                command.add("echo 2 > /sys/klapse/enable_klapse");
                command.submit(null);
            } else if (getQsTile().getLabel().equals(getString(R.string.klapse_brightness))) {
                getQsTile().setState(Tile.STATE_INACTIVE);
                getQsTile().setLabel(getString(R.string.klapse_off));

                ShellExecutor executor = (ShellExecutor) getShell();
                ShellCommand command = new ShellCommand(executor);
                command.add("echo 0 > /sys/klapse/enable_klapse");
                command.submit(null);
            }
            // Sends the new state and label to the system UI. This is skipped if any earlier step
            // throws.
            getQsTile().updateTile();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();

        CoroutineScopes.runAsync(new TaskCode(10), new KlapseListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // An IOException from close is ignored and the field is cleared anyway, so a later
        // getShell builds a new shell.
        if (shell != null) {
            try {
                shell.close();
            } catch (IOException ignored) {
            }
            shell = null;
        }
    }
}
