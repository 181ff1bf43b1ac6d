/*
 * Maps BillList objects to and from SQLite rows for DBFlow. The static Property fields name the
 * columns for queries, the SQL strings fix the parameter order, and the bind methods fill those
 * parameters in that same order. Inserts leave id out so SQLite assigns it, and the saver writes
 * the key back through updateAutoIncrement. isdelete is the only converted column: it goes from
 * Boolean to INTEGER through the converter taken from the DatabaseHolder in the constructor. A
 * column change must be made in the creation query, in every statement string, in every bind
 * method and in loadFromCursor together.
 */
package com.jl.accountbook.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BillList_Table extends ModelAdapter<BillList> {
  public static final Property<Long> id = new Property<>(BillList.class, "id");

  public static final Property<Integer> bindex = new Property<>(BillList.class, "bindex");

  public static final Property<String> biconname = new Property<>(BillList.class, "biconname");

  /**
   * This property carries its converter. The getter finds it at use time by looking up the adapter
   * instance through FlowManager, because this static field exists before any adapter is
   * constructed.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isdelete = new TypeConvertedProperty<Integer, Boolean>(BillList.class, "isdelete", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((BillList_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
      }
    });

  public static final Property<String> bname = new Property<>(BillList.class, "bname");

  public static final Property<Integer> btype = new Property<>(BillList.class, "btype");

  /**
   * Order matches the creation query's columns. getAllColumnProperties hands out this one shared
   * array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,bindex,biconname,isdelete,bname,btype};

  private final BooleanConverter global_typeConverterBooleanConverter;

  public BillList_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have registered a BooleanConverter for Boolean; any other
    // converter type fails here with ClassCastException.
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<BillList> getModelClass() {
    return BillList.class;
  }

  @Override
  public final String getTableName() {
    return "`BillList`";
  }

  @Override
  public final BillList newInstance() {
    return new BillList();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "bname" and "`bname`" match the cases below; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`bindex`": {
        return bindex;
      }
      case "`biconname`": {
        return biconname;
      }
      case "`isdelete`": {
        return isdelete;
      }
      case "`bname`": {
        return bname;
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
  public final void updateAutoIncrement(BillList model, Number id) {
    // Called after an insert with the key SQLite generated; longValue() narrows whatever Number
    // type arrives to the long field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BillList model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against an existing table without failing. Under AUTOINCREMENT,
    // SQLite does not hand out the ids of deleted rows again.
    return "CREATE TABLE IF NOT EXISTS `BillList`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bindex` INTEGER, `biconname` TEXT, `isdelete` INTEGER, `bname` TEXT, `btype` INTEGER)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BillList model, int start) {
    // start shifts every place. With 0, the values fill the five ? of getInsertStatementQuery;
    // with 1, from bindToStatement, they fill places 2 to 6 after id.
    statement.bindNumberOrNull(1 + start, model.bindex);
    statement.bindStringOrNull(2 + start, model.biconname);
    // A null flag is bound as SQL NULL without calling the converter. A set flag is stored as the
    // converter's integer value.
    statement.bindNumberOrNull(3 + start, (model.isdelete != null ? global_typeConverterBooleanConverter.getDBValue(model.isdelete) : null));
    statement.bindStringOrNull(4 + start, model.bname);
    statement.bindNumberOrNull(5 + start, model.btype);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BillList model) {
    // Writes the full row including id. bindToInsertValues alone omits id so SQLite can assign the
    // key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BillList model) {
    values.put("`bindex`", model.bindex);
    values.put("`biconname`", model.biconname);
    values.put("`isdelete`", (model.isdelete != null ? global_typeConverterBooleanConverter.getDBValue(model.isdelete) : null));
    values.put("`bname`", model.bname);
    values.put("`btype`", model.btype);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BillList model) {
    // Place 1 is id in getCompiledStatementQuery; the other five columns follow at start 1.
    statement.bindLong(1 , model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BillList model) {
    // getUpdateStatementQuery has seven places. id is bound at 1 for SET, the five columns at 2 to
    // 6, and id again at 7 for WHERE, so the matched row keeps its key.
    statement.bindLong(1 , model.id);
    statement.bindNumberOrNull(2, model.bindex);
    statement.bindStringOrNull(3, model.biconname);
    statement.bindNumberOrNull(4, (model.isdelete != null ? global_typeConverterBooleanConverter.getDBValue(model.isdelete) : null));
    statement.bindStringOrNull(5, model.bname);
    statement.bindNumberOrNull(6, model.btype);
    statement.bindLong(7 , model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BillList model) {
    // The only parameter of getDeleteStatementQuery.
    statement.bindLong(1 , model.id);
  }

  @Override
  public final boolean exists(BillList model, DatabaseWrapper wrapper) {
    // An id of 0 or less, as on an unsaved object, counts as absent without any query. Otherwise a
    // COUNT on the primary-key clause decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BillList.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BillList model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BillList`(`bindex`,`biconname`,`isdelete`,`bname`,`btype`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BillList` SET `id`=?,`bindex`=?,`biconname`=?,`isdelete`=?,`bname`=?,`btype`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BillList` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BillList`(`id`,`bindex`,`biconname`,`isdelete`,`bname`,`btype`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BillList model) {
    model.id = cursor.getLongOrDefault("id");
    // With a null default, bindex stays null when the cell is NULL or the column is missing.
    model.bindex = cursor.getIntOrDefault("bindex", null);
    model.biconname = cursor.getStringOrDefault("biconname");
    // getColumnIndex returns -1 when the cursor's projection lacks the column. In that case, or on
    // SQL NULL, the converter receives null instead of a cell value.
    int index_isdelete = cursor.getColumnIndex("isdelete");
    if(index_isdelete != -1 && !cursor.isNull(index_isdelete)) {
      model.isdelete = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isdelete));
    } else {
      model.isdelete = global_typeConverterBooleanConverter.getModelValue(null);
    }
    model.bname = cursor.getStringOrDefault("bname");
    model.btype = cursor.getIntOrDefault("btype", null);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<BillList> createSingleModelSaver() {
    // Inserts without id, then stores the generated key back through updateAutoIncrement.
    return new AutoIncrementModelSaver<BillList>();
  }
}
