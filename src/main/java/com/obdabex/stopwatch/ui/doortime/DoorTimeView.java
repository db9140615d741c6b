/*
 * View contract for the door-time screen; it declares no methods.
 */
package com.obdabex.stopwatch.ui.doortime;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface DoorTimeView extends MvpContract.View {

}
