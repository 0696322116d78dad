/*
 * Writes a list of beans to the local database through DbManager.saveList when run, so
 * CarListFragment can do the save on a thread of its own.
 */
package com.jalnovia.xiche.android.fragment;

import com.jalnovia.xiche.android.database.DbManager;

import java.util.List;

class CarListSaveRunnable implements Runnable {

	final CarListFragment carListFragment;
	final private List cars;

	CarListSaveRunnable(CarListFragment carListFragment, List list) {
		this.carListFragment = carListFragment;
		this.cars = list;
	}

	@Override
	public void run() {
		DbManager.getInstance().saveList(cars);
	}
}
