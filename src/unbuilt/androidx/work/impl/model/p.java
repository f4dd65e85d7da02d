/*
 * Room access for workname rows that link names to work spec ids. a inserts through p$a inside a
 * transaction, and b lists every name stored for one work spec id.
 */
package androidx.work.impl.model;

import android.database.Cursor;

import java.util.ArrayList;

public final class p implements o {
    public final androidx.room.k a;
    public final p$a b;

    public p(androidx.room.k database) {
        this.a = database;
        this.b = new p$a(database);
    }

    @Override // androidx.work.impl.model.o
    public final void a(n workName) {
        androidx.room.k database = this.a;
        database.b();
        database.c();
        try {
            this.b.f(workName);
            database.n();
        } finally {
            database.j();
        }
    }

    @Override // androidx.work.impl.model.o
    public final ArrayList b(String workSpecId) {
        androidx.room.m query = androidx.room.m.e(1, "SELECT name FROM workname WHERE work_spec_id=?");
        // A null id binds SQL NULL, which matches no row, so the result is an empty list. NULL
        // names are kept as null elements, and the cursor and query are released in finally.
        if (workSpecId == null) {
            query.C0(1);
        } else {
            query.s(1, workSpecId);
        }
        androidx.room.k database = this.a;
        database.b();
        Cursor cursor = androidx.compose.foundation.lazy.layout.p.W(database, query, false);
        try {
            ArrayList names = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                names.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return names;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
