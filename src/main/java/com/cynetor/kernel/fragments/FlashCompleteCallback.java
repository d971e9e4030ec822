/*
 * Shell listener for a boot image write: once the commands finish it unlocks an achievement and
 * then calls ShellUtils.shutdown, in that order.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.utils.GamesAchievements;
import com.cynetor.kernel.utils.ShellCallback;
import com.cynetor.kernel.utils.ShellUtils;

class FlashCompleteCallback extends ShellCallback {
    final FlashConfirmCallback confirm;

    FlashCompleteCallback(FlashConfirmCallback confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onFinished() {
        GamesAchievements.unlockAchievement("YOUR_ACHIEVEMENT_ID_2");
        ShellUtils.shutdown();
    }
}
