/*
 * Keeps the wallet's records in a local SQLite database of five tables: a category table and four
 * ledger tables that share one layout (autoincrement id, day, month and year as integers, category
 * text, REAL amount, and a trailing text column). SQLiteOpenHelper runs onCreate for a new file
 * and onUpgrade when the stored version is lower, and onOpen runs on every open. Every insert,
 * update, delete and get method fetches the writable database itself and works on one table,
 * addressing rows by their id column. The getters hand back open cursors over whole tables, which
 * the caller has to close.
 */
package com.ixvolix.walleten;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares version 2 with the version stored in the file. A new file gets
     * onCreate and a lower stored version gets onUpgrade, so raising this number is what delivers
     * schema changes to installed databases.
     */
    public DatabaseHelper(Context context) {
        //name of database and version
        super(context, database_name,null, 2);
    }

    /**
     * FileProvider.getDatabaseURI looks the file up by this name through getDatabasePath, so
     * renaming it changes both where the data lives and which file gets shared.
     */
    public static final String database_name ="Wallet.db";

    /**
     * Category columns in creation order are id, type, name and the text column def_category,
     * which is the order a "select *" cursor returns them in.
     */
    public static final String category_table ="category_table";
    public static final String category_table_col1 ="id_category";
    public static final String category_table_col2 ="type_category";
    public static final String category_table_col3 ="name_category";
    public static final String category_table_col4 ="def_category";

    /**
     * All four ledger tables use the same seven-column order: id, day, month, year, category,
     * amount, def. onUpgrade appends the def column last for version-1 files, so the order matches
     * freshly created tables and index-based cursor reads stay valid.
     */
    public static final String income_table ="income_table";
    public static final String income_table_col1 ="id_income";
    public static final String income_table_col2 ="day_income";
    public static final String income_table_col3 ="month_income";
    public static final String income_table_col4 ="year_income";
    public static final String income_table_col5 ="category_income";
    public static final String income_table_col6 ="amount_income";
    public static final String income_table_col7 ="def_income";

    public static final String expense_table ="expense_table";
    public static final String expense_table_col1 ="id_expense";
    public static final String expense_table_col2 ="day_expense";
    public static final String expense_table_col3 ="month_expense";
    public static final String expense_table_col4 ="year_expense";
    public static final String expense_table_col5 ="category_expense";
    public static final String expense_table_col6 ="amount_expense";
    public static final String expense_table_col7 ="def_expense";

    public static final String alacak_table ="alacak_table";
    public static final String alacak_table_col1 ="id_alacak";
    public static final String alacak_table_col2 ="day_alacak";
    public static final String alacak_table_col3 ="month_alacak";
    public static final String alacak_table_col4 ="year_alacak";
    public static final String alacak_table_col5 ="category_alacak";
    public static final String alacak_table_col6 ="amount_alacak";
    public static final String alacak_table_col7 ="def_alacak";

    public static final String borc_table ="borc_table";
    public static final String borc_table_col1 ="id_borc";
    public static final String borc_table_col2 ="day_borc";
    public static final String borc_table_col3 ="month_borc";
    public static final String borc_table_col4 ="year_borc";
    public static final String borc_table_col5 ="category_borc";
    public static final String borc_table_col6 ="amount_borc";
    public static final String borc_table_col7 ="def_borc";

    @Override
    public void onOpen(SQLiteDatabase db) {
        // With write-ahead logging off, SQLite uses a rollback journal and each committed
        // transaction lands in Wallet.db itself rather than in a side -wal file. This matters
        // because getDatabaseURI exposes only that one file.
        db.disableWriteAheadLogging();
        super.onOpen(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS is required because onUpgrade calls onCreate on databases whose tables
        // still exist. Without it, the version-1 upgrade path would throw "table already exists".
        db.execSQL("CREATE TABLE IF NOT EXISTS " + category_table + " (" + category_table_col1 + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                category_table_col2 + " TEXT," + category_table_col3 + " TEXT, " + category_table_col4 + " TEXT)");

        // Dates are split into three INTEGER columns and the amount is REAL, so a Double amount
        // keeps its fraction. Reading the rows back in date order means comparing year, then
        // month, then day.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + income_table+" (" + income_table_col1
                + " INTEGER PRIMARY KEY AUTOINCREMENT," + income_table_col2 + " INTEGER,"
                + income_table_col3 + " INTEGER," + income_table_col4 + " INTEGER," + income_table_col5
                + " TEXT," + income_table_col6 + " REAL, " + income_table_col7+" TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + expense_table+" (" + expense_table_col1
                + " INTEGER PRIMARY KEY AUTOINCREMENT," + expense_table_col2 + " INTEGER,"
                + expense_table_col3 + " INTEGER," + expense_table_col4 + " INTEGER," + expense_table_col5
                + " TEXT," + expense_table_col6 + " REAL, " + expense_table_col7+" TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + alacak_table+" (" + alacak_table_col1 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + alacak_table_col2 + " INTEGER," + alacak_table_col3 + " INTEGER," + alacak_table_col4 + " INTEGER,"
                + alacak_table_col5 + " TEXT," + alacak_table_col6 + " REAL, " + alacak_table_col7+" TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + borc_table+" (" + borc_table_col1 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + borc_table_col2 + " INTEGER," + borc_table_col3 + " INTEGER," + borc_table_col4 + " INTEGER," + borc_table_col5
                + " TEXT," + borc_table_col6 + " REAL, " + borc_table_col7+" TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version-1 file keeps its rows: the five ALTERs append the def columns and the
        // following onCreate statements do nothing. With the version at 2, only oldVersion 1
        // reaches this method. Any other older version takes the else branch, which drops all five
        // tables and loses every row.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE income_table ADD COLUMN def_income TEXT");
            db.execSQL("ALTER TABLE expense_table ADD COLUMN def_expense TEXT");
            db.execSQL("ALTER TABLE alacak_table ADD COLUMN def_alacak TEXT");
            db.execSQL("ALTER TABLE borc_table ADD COLUMN def_borc TEXT");
            db.execSQL("ALTER TABLE category_table ADD COLUMN def_category TEXT");
        } else {
            db.execSQL("DROP TABLE IF EXISTS " + category_table);
            db.execSQL("DROP TABLE IF EXISTS " + income_table);
            db.execSQL("DROP TABLE IF EXISTS " + expense_table);
            db.execSQL("DROP TABLE IF EXISTS " + alacak_table);
            db.execSQL("DROP TABLE IF EXISTS " + borc_table);
        }
        // Runs after both branches. After the ALTERs it creates nothing new, and after the drops
        // it rebuilds all five tables empty.
        onCreate(db);
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so true means the
     * row was stored. A null argument is written as SQL NULL. No nullColumnHack is needed because
     * the ContentValues always carries three entries.
     */
    public boolean insert_category(String type_category,String name_category,String def_category){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(category_table_col2, type_category);
        contentValues.put(category_table_col3,name_category);
        contentValues.put(category_table_col4,def_category);
        long result = db.insert(category_table,null, contentValues);
        return result != -1;
    }

    /**
     * Each argument goes to its own column in table order. A null Double amount or a null String
     * is stored as NULL rather than rejected, and day, month and year are stored exactly as given
     * with no range check.
     */
    public boolean insert_income(int day_income,int month_income,int year_income,String category_income,
                                 Double amount_income,String def_income){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(income_table_col2,day_income);
        contentValues.put(income_table_col3,month_income);
        contentValues.put(income_table_col4,year_income);
        contentValues.put(income_table_col5,category_income);
        contentValues.put(income_table_col6,amount_income);
        contentValues.put(income_table_col7,def_income);

        // The new row id is available here but only its success is reported, so callers that need
        // the id must query for it.
        long result = db.insert(income_table,null, contentValues);
        return result != -1;
    }

    /**
     * Mirrors insert_income column for column against the expense table, with the same true/false
     * meaning of the insert result.
     */
    public boolean insert_expense(int day_expense,int month_expense,int year_expense,String category_expense,
                                  Double amount_expense,String def_expense){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(expense_table_col2,day_expense);
        contentValues.put(expense_table_col3,month_expense);
        contentValues.put(expense_table_col4,year_expense);
        contentValues.put(expense_table_col5,category_expense);
        contentValues.put(expense_table_col6,amount_expense);
        contentValues.put(expense_table_col7,def_expense);

        long result = db.insert(expense_table,null, contentValues);
        return result != -1;
    }

    /**
     * Same layout and result handling as insert_income, writing to alacak_table.
     */
    public boolean insert_alacak(int day_alacak,int month_alacak,int year_alacak,String category_alacak,
                                 Double amount_alacak,String def_alacak){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(alacak_table_col2,day_alacak);
        contentValues.put(alacak_table_col3,month_alacak);
        contentValues.put(alacak_table_col4,year_alacak);
        contentValues.put(alacak_table_col5,category_alacak);
        contentValues.put(alacak_table_col6,amount_alacak);
        contentValues.put(alacak_table_col7,def_alacak);

        long result = db.insert(alacak_table,null, contentValues);
        return result != -1;
    }

    /**
     * Same layout and result handling as insert_income, writing to borc_table.
     */
    public boolean insert_borc(int day_borc,int month_borc,int year_borc,String category_borc,
                               Double amount_borc,String def_borc){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(borc_table_col2,day_borc);
        contentValues.put(borc_table_col3,month_borc);
        contentValues.put(borc_table_col4,year_borc);
        contentValues.put(borc_table_col5,category_borc);
        contentValues.put(borc_table_col6,amount_borc);
        contentValues.put(borc_table_col7,def_borc);

        long result = db.insert(borc_table,null, contentValues);
        return result != -1;
    }

    /**
     * Returns every row with no WHERE or ORDER BY, so rows come back in SQLite's storage order,
     * not by date. The writable database is requested even though nothing is written, which also
     * triggers onCreate or onUpgrade on first use.
     */
    public Cursor get_expenses(){
        SQLiteDatabase db= this.getWritableDatabase();
        return db.rawQuery("select * from " + expense_table,null);

    }

    /**
     * Same whole-table cursor as get_expenses, over income_table; the caller closes it.
     */
    public Cursor get_incomes(){
        SQLiteDatabase db= this.getWritableDatabase();
        return db.rawQuery("select * from " + income_table,null);
    }

    /**
     * Returns all categories as an unordered cursor in column order id, type, name, def.
     */
    public Cursor get_categories() {
        SQLiteDatabase db= this.getWritableDatabase();
        return db.rawQuery("select * from " + category_table,null);
    }

    /**
     * Unordered whole-table cursor over alacak_table.
     */
    public Cursor get_alacak() {
        SQLiteDatabase db= this.getWritableDatabase();
        return db.rawQuery("select * from " + alacak_table,null);
    }

    /**
     * Unordered whole-table cursor over borc_table.
     */
    public Cursor get_borc() {
        SQLiteDatabase db= this.getWritableDatabase();
        return db.rawQuery("select * from " + borc_table,null);
    }

    /**
     * The id is compared through a bound argument. String.valueOf on a null String yields "null",
     * which matches no integer id. The schema has no foreign keys, so ledger rows naming this
     * category are left as they are.
     */
    public void delete_category(String id){
        SQLiteDatabase db= this.getWritableDatabase();
        db.delete(category_table,category_table_col1 + "=?",new String[]{String.valueOf(id)});
    }

    /**
     * The row count from delete is discarded, so an id that matches nothing is silently ignored.
     */
    public void delete_incomes(String id){
        SQLiteDatabase db= this.getWritableDatabase();
        db.delete(income_table,income_table_col1 + "=?",new String[]{String.valueOf(id)});
    }

    /**
     * Deletes at most one row, since the id column is the primary key; a missing id is silently
     * ignored.
     */
    public void delete_expenses(String id){
        SQLiteDatabase db= this.getWritableDatabase();
        db.delete(expense_table,expense_table_col1 + "=?",new String[]{String.valueOf(id)});
    }

    /**
     * Same single-row delete by primary key as delete_incomes, on alacak_table.
     */
    public void delete_alacak(String id){
        SQLiteDatabase db= this.getWritableDatabase();
        db.delete(alacak_table,alacak_table_col1 + "=?",new String[]{String.valueOf(id)});
    }

    /**
     * Same single-row delete by primary key as delete_incomes, on borc_table.
     */
    public void delete_borc(String id){
        SQLiteDatabase db= this.getWritableDatabase();
        db.delete(borc_table,borc_table_col1 + "=?",new String[]{String.valueOf(id)});
    }

    /**
     * A null WHERE clause removes every row but keeps the tables. The five deletes run outside a
     * transaction, so a failure partway leaves the earlier tables emptied. AUTOINCREMENT keeps the
     * highest id in sqlite_sequence, so rows added afterwards do not reuse old ids.
     */
    public void delete_all() {
        SQLiteDatabase db= this.getWritableDatabase();
        db.delete(borc_table,null,null);
        db.delete(category_table,null,null);
        db.delete(income_table,null,null);
        db.delete(alacak_table,null,null);
        db.delete(expense_table,null,null);
    }

    /**
     * All three data columns are overwritten, so the caller must pass the current values of fields
     * it does not mean to change. Nulls are stored as NULL.
     */
    public boolean update_category(int id, String type_category, String name_category,String def_category) {
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(category_table_col2,type_category);
        contentValues.put(category_table_col3,name_category);
        contentValues.put(category_table_col4,def_category);
        // The int id is bound as text. The INTEGER PRIMARY KEY column's affinity turns it back
        // into a number for the comparison. update returns the number of rows changed, so true
        // means the id matched a row.
        long result= db.update(category_table,contentValues,category_table_col1 + "=?",
                new String[]{String.valueOf(id)});
        return result > 0;
    }

    /**
     * Rewrites every column except the id in one statement. Unchanged fields must be passed back
     * in, or they are replaced, for example by NULL when a null amount is given.
     */
    public boolean update_incomes(int id, int day_income,int month_income,int year_income,String category_income,
                                  Double amount_income,String def_income){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(income_table_col2,day_income);
        contentValues.put(income_table_col3,month_income);
        contentValues.put(income_table_col4,year_income);
        contentValues.put(income_table_col5,category_income);
        contentValues.put(income_table_col6,amount_income);
        contentValues.put(income_table_col7,def_income);

        // Binds the id as text exactly as update_category does. The returned row count is 1 when
        // the id exists and 0 otherwise.
        long result= db.update(income_table,contentValues,income_table_col1 + "=?",
                new String[]{String.valueOf(id)});
        return result > 0;
    }

    /**
     * Same full-row rewrite and row-count result as update_incomes, on expense_table.
     */
    public boolean update_expenses(int id,int day_expense,int month_expense,int year_expense,String category_expense,
                                   Double amount_expense,String def_expense){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(expense_table_col2,day_expense);
        contentValues.put(expense_table_col3,month_expense);
        contentValues.put(expense_table_col4,year_expense);
        contentValues.put(expense_table_col5,category_expense);
        contentValues.put(expense_table_col6,amount_expense);
        contentValues.put(expense_table_col7,def_expense);

        long result= db.update(expense_table,contentValues,expense_table_col1 + "=?",
                new String[]{String.valueOf(id)});
        return result > 0;
    }

    /**
     * Same full-row rewrite and row-count result as update_incomes, on alacak_table.
     */
    public boolean update_alacak(int id,int day_alacak,int month_alacak,int year_alacak,String category_alacak,
                                 Double amount_alacak,String def_alacak){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(alacak_table_col2,day_alacak);
        contentValues.put(alacak_table_col3,month_alacak);
        contentValues.put(alacak_table_col4,year_alacak);
        contentValues.put(alacak_table_col5,category_alacak);
        contentValues.put(alacak_table_col6,amount_alacak);
        contentValues.put(alacak_table_col7,def_alacak);

        long result= db.update(alacak_table,contentValues,alacak_table_col1 + "=?",
                new String[]{String.valueOf(id)});
        return result > 0;
    }

    /**
     * Same full-row rewrite and row-count result as update_incomes, on borc_table.
     */
    public boolean update_borc(int id,int day_borc,int month_borc,int year_borc,String category_borc,
                               Double amount_borc,String def_borc){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(borc_table_col2,day_borc);
        contentValues.put(borc_table_col3,month_borc);
        contentValues.put(borc_table_col4,year_borc);
        contentValues.put(borc_table_col5,category_borc);
        contentValues.put(borc_table_col6,amount_borc);
        contentValues.put(borc_table_col7,def_borc);

        long result= db.update(borc_table,contentValues,borc_table_col1 + "=?",
                new String[]{String.valueOf(id)});
        return result > 0;
    }
}
