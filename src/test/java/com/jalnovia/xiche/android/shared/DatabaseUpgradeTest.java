/*
 * Leaves a version-11 database whose car table has no picture columns, then saves and reads a car
 * through `DbManager`. The test passes only if opening the database adds the picture URL and
 * image-bytes columns and both values round-trip.
 */
package com.jalnovia.xiche.android.shared;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.jalnovia.xiche.android.AppTestBase;
import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.database.DbManager;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseUpgradeTest extends AppTestBase {

	@Test
	public void oldDatabaseGainsTheCarPictureColumns() {
		// a database left by version 11, before cars had pictures
		File file = RuntimeEnvironment.getApplication().getDatabasePath("xiche.db");
		// The app's databases directory may not exist yet in a fresh test environment.
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("create table CarBeanTable (id varchar(40) primary key, platno varchar(20),"
				+ " carttypeid varchar(30), callname varchar(30), cartcolor varchar(30), cartTypeName varchar(30),"
				+ " washnum varchar(10), remark varchar(100))");
		// Version 11 makes the first `DbManager` open see an older database and run its upgrade.
		old.setVersion(11);
		old.close();

		CarBean car = new CarBean();
		car.setId("7");
		car.setPlatno("A12345");
		car.setCartpic("http://127.0.0.1/car7.jpg");
		car.setCarImageBytes(new byte[] {1, 2, 3});
		// This save is the first call that opens the database, so the upgrade runs before the
		// insert.
		DbManager.getInstance().saveList(Collections.singletonList(car));

		List<CarBean> cars = DbManager.getInstance().findAll(CarBean.class);
		assertEquals("A12345", cars.get(0).getPlatno());
		assertEquals("http://127.0.0.1/car7.jpg", cars.get(0).getCartpic());
		assertEquals(3, cars.get(0).getCarImageBytes().length);
	}
}
