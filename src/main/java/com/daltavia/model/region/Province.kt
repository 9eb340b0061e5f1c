/*
 * Reads the region hierarchy from the app-private SQLite file regions.db. Rows with parent_id 0
 * are provinces, and a province's children have parent_id equal to its value. Each query opens the
 * database, reads through SQLiteInstrumentation and closes the cursor and database in finally, so
 * no connection outlives a call. citiesMap combines queryAll and cities into a province-to-options
 * map.
 */
package com.daltavia.model.region

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.elvavik.model.Option

@Instrumented
open class Province(id: Int, text: String?) : Option(id, text) {

    companion object {

        /**
         * Returns provinces in code order. On any error it prints the trace and returns the rows
         * read so far, which may be an empty list.
         */
        fun queryAll(context: Context): List<Province> {

            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            val provinces = mutableListOf<Province>()

            try {
                db = context.openOrCreateDatabase("regions.db", Context.MODE_PRIVATE, null)
                cursor = SQLiteInstrumentation.rawQuery(db, "select id, name from regions where parent_id = 0 order by code asc", null)
                if (cursor?.moveToFirst() == true) {
                    do {
                        provinces.add(Province(cursor.getInt(0), cursor.getString(1)))
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // This runs even after a failed open, and errors while closing are swallowed
                    // so the result is still returned.
                    cursor?.close()
                    db?.close()
                } catch (ignored: Exception) {
                }

            }

            return provinces
        }

        /**
         * Takes the first row under the given province whose name equals cityName.
         * Null if nothing matches or the query fails.
         */
        fun queryCity(context: Context, province: Province, cityName: String): City? {

            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            var city: City? = null

            try {
                db = context.openOrCreateDatabase("regions.db", Context.MODE_PRIVATE, null)
                // Both arguments are bound as strings, so the province value goes through
                // toString.
                cursor = SQLiteInstrumentation.rawQuery(db, "select id, name from regions where name = ? and parent_id = ?", arrayOf(cityName, province.value.toString()))
                if (cursor?.moveToFirst() == true) {
                    city = City(province, cursor.getInt(0), cursor.getString(1))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    cursor?.close()
                    db?.close()
                } catch (ignored: Exception) {
                }

            }

            return city
        }

        /**
         * Keys keep insertion order, with 全国 first and then provinces by code. Each list starts
         * with a 不限 City of id 0, so a province with two cities maps to three options.
         */
        fun citiesMap(context: Context): LinkedHashMap<String, List<Option>> {

            val map = LinkedHashMap<String, List<Option>>()
            val provinces = queryAll(context)

            val global = Province(0, "全国")
            val globalCity = City(global, 0, "不限")

            map[global.text] = listOf(globalCity)

            // Each province runs its own cities query, opening the database once more per
            // province.
            provinces.forEach {

                val city = City(it, 0, "不限")
                val cities = it.cities(context)
                cities.add(0, city)
                map[it.text] = cities

            }

            return map
        }

    }

    /**
     * Returns a mutable list so citiesMap can prepend its 不限 entry. On error it returns the rows
     * read so far.
     */
    private fun cities(context: Context): MutableList<City> {

        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        val cities = mutableListOf<City>()

        try {
            db = context.openOrCreateDatabase("regions.db", Context.MODE_PRIVATE, null)
            cursor = SQLiteInstrumentation.rawQuery(db, "select id, name from regions where parent_id = $value order by code asc", null)
            if (cursor?.moveToFirst() == true) {
                do {
                    cities.add(City(this, cursor.getInt(0), cursor.getString(1)))
                } while (cursor.moveToNext())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                cursor?.close()
                db?.close()
            } catch (ignored: Exception) {
            }

        }

        return cities
    }
}
