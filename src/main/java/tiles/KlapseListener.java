/*
 * The cat runs on the calling thread through the tile's shell, when there is one, and its output
 * goes into a local list. The first line is then mapped to a label and state, and only the tile
 * change is posted to App.mainHandler. With no shell, no output or an unknown value, run returns
 * before anything is posted.
 */
package tiles;

import android.service.quicksettings.Tile;

import com.cynetor.kernel.R;
import com.cynetor.kernel.quicktiles.Klapse;

import java.util.ArrayList;
import java.util.List;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

/**
 * The klapse tile's refresh (mode 0), run in the background: reads /sys/klapse/enable_klapse
 * through the tile's root shell and shows it as the tile's label and state: 0 off, 1 time, 2
 * brightness. Any other answer leaves the tile as it is.
 */
public final class KlapseListener implements Runnable {

    private final Klapse tile;
    private final int mode;

    public KlapseListener(Klapse tile, int mode) {
        this.tile = tile;
        this.mode = mode;
    }

    @Override
    public void run() {
        List<String> out = new ArrayList<>();
        // The shell is cast to ShellExecutor, so the tile must return that type or this throws
        // ClassCastException.
        ShellExecutor shell = (ShellExecutor) tile.getShell();
        if (shell != null) {
            new ShellCommand(shell).add("cat /sys/klapse/enable_klapse").to(out).exec();
        }
        // Only the first line counts, and it is trimmed, so "1\n" matches "1"; empty output
        // becomes "" and falls to default.
        String value = out.isEmpty() ? "" : out.get(0).trim();
        final int label;
        final int state;
        switch (value) {
            case "0":
                label = R.string.klapse_off;
                state = Tile.STATE_INACTIVE;
                break;
            case "1":
                label = R.string.klapse_time;
                state = Tile.STATE_ACTIVE;
                break;
            case "2":
                label = R.string.klapse_brightness;
                state = Tile.STATE_ACTIVE;
                break;
            default:
                return;
        }
        com.cynetor.kernel.application.App.mainHandler.post(() -> {
            Tile qsTile = tile.getQsTile();
            // The tile can be unbound by the time the post runs; then nothing is shown.
            if (qsTile != null) {
                qsTile.setLabel(tile.getString(label));
                qsTile.setState(state);
                qsTile.updateTile();
            }
        });
    }
}
