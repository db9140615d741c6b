/*
 * Presenter contract for the door-time screen, tied to DoorTimeView.
 */
package com.obdabex.stopwatch.ui.doortime;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface DoorTimePresenter extends MvpContract.Presenter<DoorTimeView> {
}
