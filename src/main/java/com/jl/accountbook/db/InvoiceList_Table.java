/*
 * Maps InvoiceList objects to and from SQLite rows for DBFlow. Every column except id is TEXT and
 * bound as a String, so no type converter is needed and the constructor takes only the database
 * definition. The SQL strings fix the parameter order, and each bind method must follow it.
 * Inserts omit id so SQLite assigns it, and the saver writes the key back through
 * updateAutoIncrement. Adding or renaming a column means editing the creation query, every
 * statement string, the bind methods, getProperty, ALL_COLUMN_PROPERTIES and loadFromCursor
 * together.
 */
package com.jl.accountbook.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class InvoiceList_Table extends ModelAdapter<InvoiceList> {
  public static final Property<Long> id = new Property<>(InvoiceList.class, "id");

  public static final Property<String> bname = new Property<>(InvoiceList.class, "bname");

  public static final Property<String> bnumber = new Property<>(InvoiceList.class, "bnumber");

  public static final Property<String> baddress = new Property<>(InvoiceList.class, "baddress");

  public static final Property<String> bphone = new Property<>(InvoiceList.class, "bphone");

  public static final Property<String> bbank = new Property<>(InvoiceList.class, "bbank");

  public static final Property<String> bbankaccount = new Property<>(InvoiceList.class, "bbankaccount");

  public static final Property<String> btype = new Property<>(InvoiceList.class, "btype");

  /**
   * Same order as the creation query's columns; getAllColumnProperties returns this shared array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,bname,bnumber,baddress,bphone,bbank,bbankaccount,btype};

  public InvoiceList_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<InvoiceList> getModelClass() {
    return InvoiceList.class;
  }

  @Override
  public final String getTableName() {
    return "`InvoiceList`";
  }

  @Override
  public final InvoiceList newInstance() {
    return new InvoiceList();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets "bbank" and "`bbank`" both resolve; any name not listed throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`bname`": {
        return bname;
      }
      case "`bnumber`": {
        return bnumber;
      }
      case "`baddress`": {
        return baddress;
      }
      case "`bphone`": {
        return bphone;
      }
      case "`bbank`": {
        return bbank;
      }
      case "`bbankaccount`": {
        return bbankaccount;
      }
      case "`btype`": {
        return btype;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(InvoiceList model, Number id) {
    // Receives the key SQLite generated on insert; longValue() accepts any Number type.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(InvoiceList model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this harmless when the table is already there. All seven data columns
    // are TEXT.
    return "CREATE TABLE IF NOT EXISTS `InvoiceList`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bname` TEXT, `bnumber` TEXT, `baddress` TEXT, `bphone` TEXT, `bbank` TEXT, `bbankaccount` TEXT, `btype` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, InvoiceList model, int start) {
    // start shifts every place. With 0, the seven values fill getInsertStatementQuery's places 1
    // to 7; with 1, from bindToStatement, they fill 2 to 8 behind id.
    statement.bindStringOrNull(1 + start, model.bname);
    statement.bindStringOrNull(2 + start, model.bnumber);
    statement.bindStringOrNull(3 + start, model.baddress);
    statement.bindStringOrNull(4 + start, model.bphone);
    statement.bindStringOrNull(5 + start, model.bbank);
    statement.bindStringOrNull(6 + start, model.bbankaccount);
    statement.bindStringOrNull(7 + start, model.btype);
  }

  @Override
  public final void bindToContentValues(ContentValues values, InvoiceList model) {
    // Includes id. bindToInsertValues leaves it out so an insert gets a key from SQLite.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, InvoiceList model) {
    values.put("`bname`", model.bname);
    values.put("`bnumber`", model.bnumber);
    values.put("`baddress`", model.baddress);
    values.put("`bphone`", model.bphone);
    values.put("`bbank`", model.bbank);
    values.put("`bbankaccount`", model.bbankaccount);
    values.put("`btype`", model.btype);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, InvoiceList model) {
    // Fills getCompiledStatementQuery: id at place 1, the rest at start 1.
    statement.bindLong(1 , model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, InvoiceList model) {
    // getUpdateStatementQuery has nine places. id is bound at 1 for SET, the seven text columns at
    // 2 to 8, and id again at 9 for the WHERE clause.
    statement.bindLong(1 , model.id);
    statement.bindStringOrNull(2, model.bname);
    statement.bindStringOrNull(3, model.bnumber);
    statement.bindStringOrNull(4, model.baddress);
    statement.bindStringOrNull(5, model.bphone);
    statement.bindStringOrNull(6, model.bbank);
    statement.bindStringOrNull(7, model.bbankaccount);
    statement.bindStringOrNull(8, model.btype);
    statement.bindLong(9 , model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, InvoiceList model) {
    // The single place in getDeleteStatementQuery.
    statement.bindLong(1 , model.id);
  }

  @Override
  public final boolean exists(InvoiceList model, DatabaseWrapper wrapper) {
    // An id of 0 or less is treated as not saved and skips the query. Otherwise a COUNT filtered
    // by id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(InvoiceList.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(InvoiceList model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `InvoiceList`(`bname`,`bnumber`,`baddress`,`bphone`,`bbank`,`bbankaccount`,`btype`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `InvoiceList` SET `id`=?,`bname`=?,`bnumber`=?,`baddress`=?,`bphone`=?,`bbank`=?,`bbankaccount`=?,`btype`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `InvoiceList` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `InvoiceList`(`id`,`bname`,`bnumber`,`baddress`,`bphone`,`bbank`,`bbankaccount`,`btype`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, InvoiceList model) {
    // Each string column reads through getStringOrDefault, so a NULL cell or a column missing from
    // the projection does not stop the load.
    model.id = cursor.getLongOrDefault("id");
    model.bname = cursor.getStringOrDefault("bname");
    model.bnumber = cursor.getStringOrDefault("bnumber");
    model.baddress = cursor.getStringOrDefault("baddress");
    model.bphone = cursor.getStringOrDefault("bphone");
    model.bbank = cursor.getStringOrDefault("bbank");
    model.bbankaccount = cursor.getStringOrDefault("bbankaccount");
    model.btype = cursor.getStringOrDefault("btype");
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<InvoiceList> createSingleModelSaver() {
    // Inserts without id and then writes the generated key back through updateAutoIncrement.
    return new AutoIncrementModelSaver<InvoiceList>();
  }
}
