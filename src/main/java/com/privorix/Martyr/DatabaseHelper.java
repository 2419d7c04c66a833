/*
 * Finds the app's SQLite file in a folder on external storage and, if it is missing, fills it by
 * copying the asset of the same name. prepareDatabase is the entry point. onCreate and onUpgrade
 * are empty, so the helper itself creates no schema.
 */
package com.privorix.Martyr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

	// db
			public static String dbName = "DB-martyr" + "0151" + ".db";
			public static final String storageRoot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			/**
			 * The full file path is dbDirectory followed by dbName, for example storageRoot +
			 * "/DBJ1-martyr/" + dbName.
			 */
			public static final String dbDirectory = storageRoot
					+ "/DBJ1-martyr/";
	private final Context context;


	public DatabaseHelper(Context context) {

		// The plain file name with version 1 makes the helper's own database live in the app's
		// default database folder, not in dbDirectory.
		super(context, dbName, null, 1);
		this.context = context;
		File direct = new File(dbDirectory);

		// The folder must exist before copyDatabaseFromAssets opens its output file. If the folder
		// is already there, mkdirs returns false, and that is ignored.
		direct.mkdirs();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


	}

	private boolean checkDatabaseExists() {
		return new File(dbDirectory + dbName).exists();
	}

	private void copyDatabaseFromAssets() throws IOException {

		InputStream inputStream = context.getAssets().open(dbName);
		String outFileName = dbDirectory + dbName;
		OutputStream outputStream = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int len;
		// Copies in 1 KB chunks until read returns -1 at end of stream.
		while ((len = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, len);
		}

		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	public void prepareDatabase() throws IOException {

		if (!checkDatabaseExists()) {

			// Creates empty database default system path

			getReadableDatabase();

			try {

				copyDatabaseFromAssets();

			} catch (IOException e) {

				// The IOException is rethrown as an Error, so a caller's catch of IOException will
				// not catch it.
				throw new Error("Error copying database");

			}
		}
	}
}
