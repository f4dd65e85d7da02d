/*
 * Room data access for the dependency table, where each row pairs a work_spec_id with a
 * prerequisite_id. Inserts go through the c$a helper inside a transaction. Each of the three
 * queries binds one id, reads a cursor, and closes the cursor and releases the query in finally,
 * even when reading throws.
 */
package androidx.work.impl.model;

import android.database.Cursor;

import java.util.ArrayList;

public final class c implements b {
    public final androidx.room.k a;
    public final c$a b;

    public c(androidx.room.k database) {
        this.a = database;
        this.b = new c$a(database);
    }

    @Override // androidx.work.impl.model.b
    public final void a(a dependency) {
        androidx.room.k database = this.a;
        database.b();
        database.c();
        try {
            this.b.f(dependency);
            // n() is reached only after f() returns normally, and j() runs in finally on every
            // path.
            database.n();
        } finally {
            database.j();
        }
    }

    @Override // androidx.work.impl.model.b
    public final ArrayList b(String prerequisiteId) {
        androidx.room.m query = androidx.room.m.e(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        // A null id is bound as SQL NULL. prerequisite_id=NULL never matches, so a null id gives
        // an empty list.
        if (prerequisiteId == null) {
            query.C0(1);
        } else {
            query.s(1, prerequisiteId);
        }
        androidx.room.k database = this.a;
        database.b();
        Cursor cursor = androidx.compose.foundation.lazy.layout.p.W(database, query, false);
        try {
            // The list is sized to the row count, and a NULL work_spec_id becomes a null element.
            ArrayList workSpecIds = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                workSpecIds.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return workSpecIds;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // androidx.work.impl.model.b
    public final boolean c(String workSpecId) {
        boolean result = false;
        // Yields 1 when none of this work spec's prerequisites has a state other than 2, so a work
        // spec with no dependency rows returns true. An empty cursor leaves result false.
        androidx.room.m query = androidx.room.m.e(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (workSpecId == null) {
            query.C0(1);
        } else {
            query.s(1, workSpecId);
        }
        androidx.room.k database = this.a;
        database.b();
        Cursor cursor = androidx.compose.foundation.lazy.layout.p.W(database, query, false);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    result = true;
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // androidx.work.impl.model.b
    public final boolean d(String prerequisiteId) {
        boolean result = false;
        // True when at least one dependency row names this id as its prerequisite.
        androidx.room.m query = androidx.room.m.e(1, "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
        if (prerequisiteId == null) {
            query.C0(1);
        } else {
            query.s(1, prerequisiteId);
        }
        androidx.room.k database = this.a;
        database.b();
        Cursor cursor = androidx.compose.foundation.lazy.layout.p.W(database, query, false);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    result = true;
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
