/*
 * Maps JBill objects to and from the SQLite table `JBill` for DBFlow. The static Property fields
 * name each column for query building. The SQL strings define the table and the insert, update and
 * delete statements, the bind methods fill those statements' placeholders from a model, and
 * loadFromCursor reads a row back into one. The id column autoincrements: the plain insert leaves
 * it out, and the saver writes the new key back through updateAutoIncrement. bdate is stored as an
 * INTEGER through the DateConverter fetched from the DatabaseHolder in the constructor, and the
 * bdate property reaches that same converter through the adapter instance FlowManager holds.
 */
package com.jl.accountbook.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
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

import java.util.Date;

public final class JBill_Table extends ModelAdapter<JBill> {
  public static final Property<Long> id = new Property<Long>(JBill.class, "id");

  /**
   * The converter is looked up lazily from the adapter FlowManager returns for the model class,
   * cast to JBill_Table, so conversions through this property need that adapter to be the
   * registered one and its converter field to be set.
   */
  public static final TypeConvertedProperty<Long, Date> bdate = new TypeConvertedProperty<Long, Date>(JBill.class, "bdate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((JBill_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final Property<String> bdes = new Property<String>(JBill.class, "bdes");

  public static final Property<String> biconname = new Property<String>(JBill.class, "biconname");

  public static final Property<Float> bmoney = new Property<Float>(JBill.class, "bmoney");

  public static final Property<String> bname = new Property<String>(JBill.class, "bname");

  public static final Property<Integer> btype = new Property<Integer>(JBill.class, "btype");

  /**
   * Order matches the column order of the compiled and update statements: id first, then the six
   * data columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, bdate, bdes, biconname, bmoney, bname, btype};

  private final DateConverter global_typeConverterDateConverter;

  public JBill_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Whatever converter the holder has registered for Date must be a DateConverter, or this cast
    // fails and the adapter cannot be built.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<JBill> getModelClass() {
    return JBill.class;
  }

  @Override
  public final String getTableName() {
    return "`JBill`";
  }

  @Override
  public final JBill newInstance() {
    return new JBill();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either a bare or a backticked name, so "bmoney" becomes
    // "`bmoney`" and matches below; any name outside the seven columns throws.
    final String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`id`": {
        return id;
      }
      case "`bdate`": {
        return bdate;
      }
      case "`bdes`": {
        return bdes;
      }
      case "`biconname`": {
        return biconname;
      }
      case "`bmoney`": {
        return bmoney;
      }
      case "`bname`": {
        return bname;
      }
      case "`btype`": {
        return btype;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(JBill model, Number id) {
    model.id = id.longValue();;
  }

  @Override
  public final Number getAutoIncrementingId(JBill model) {
    return model.id;
  }

  @Override
  public final ModelSaver<JBill> createSingleModelSaver() {
    // The auto-increment saver relies on the id methods above to read the key and to write back
    // the one SQLite assigns on insert.
    return new AutoIncrementModelSaver<JBill>();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Binds all seven columns including id and is filled by bindToStatement, unlike the insert
    // query that lets SQLite pick the id.
    return "INSERT INTO `JBill`(`id`,`bdate`,`bdes`,`biconname`,`bmoney`,`bname`,`btype`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Dates land in an INTEGER column because the converter turns them into a number, and bmoney
    // is REAL to hold the Float.
    return "CREATE TABLE IF NOT EXISTS `JBill`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bdate` INTEGER, `bdes` TEXT, `biconname` TEXT, `bmoney` REAL, `bname` TEXT, `btype` INTEGER)";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JBill model) {
    // The null check keeps a null Date from reaching the converter, so a missing date is stored as
    // SQL NULL.
    values.put("`bdate`", model.bdate != null ? global_typeConverterDateConverter.getDBValue(model.bdate) : null);
    values.put("`bdes`", model.bdes);
    values.put("`biconname`", model.biconname);
    values.put("`bmoney`", model.bmoney);
    values.put("`bname`", model.bname);
    values.put("`btype`", model.btype);
  }

  @Override
  public final void bindToContentValues(ContentValues values, JBill model) {
    // Adds the key in front of the same six values the insert path uses, so both paths stay in
    // sync through one method.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JBill model, int start) {
    // Indexes are offset by start: the plain insert passes 0 and binds bdate..btype at 1..6, while
    // bindToStatement passes 1 so they move to 2..7 behind id at 1.
    statement.bindNumberOrNull(start + 1, model.bdate != null ? global_typeConverterDateConverter.getDBValue(model.bdate) : null);
    statement.bindStringOrNull(start + 2, model.bdes);
    statement.bindStringOrNull(start + 3, model.biconname);
    statement.bindFloatOrNull(start + 4, model.bmoney);
    statement.bindStringOrNull(start + 5, model.bname);
    statement.bindNumberOrNull(start + 6, model.btype);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, JBill model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JBill model) {
    // Placeholders 1 to 7 follow the SET list and 8 is the WHERE key; both receive the same id, so
    // the key column is rewritten with its own value.
    statement.bindLong(1, model.id);
    statement.bindNumberOrNull(2, model.bdate != null ? global_typeConverterDateConverter.getDBValue(model.bdate) : null);
    statement.bindStringOrNull(3, model.bdes);
    statement.bindStringOrNull(4, model.biconname);
    statement.bindFloatOrNull(5, model.bmoney);
    statement.bindStringOrNull(6, model.bname);
    statement.bindNumberOrNull(7, model.btype);
    statement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JBill model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `JBill` SET `id`=?,`bdate`=?,`bdes`=?,`biconname`=?,`bmoney`=?,`bname`=?,`btype`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `JBill`(`bdate`,`bdes`,`biconname`,`bmoney`,`bname`,`btype`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JBill model) {
    // Each column is read by name, so a cursor from a partial projection simply yields defaults
    // for the absent columns.
    model.id = cursor.getLongOrDefault("id");
    int index_bdate = cursor.getColumnIndex("bdate");
    // getColumnIndex gives -1 when the cursor has no bdate column; that case and a NULL cell both
    // hand null to the converter instead of reading a long.
    if (index_bdate != -1 && !cursor.isNull(index_bdate)) {
      model.bdate = global_typeConverterDateConverter.getModelValue((cursor.getLong(index_bdate)));
    }
    else {
      model.bdate = global_typeConverterDateConverter.getModelValue((null));
    }
    model.bdes = cursor.getStringOrDefault("bdes");
    model.biconname = cursor.getStringOrDefault("biconname");
    // Passing null as the default keeps an absent or NULL amount as null rather than turning it
    // into 0.
    model.bmoney = cursor.getFloatOrDefault("bmoney", null);
    model.bname = cursor.getStringOrDefault("bname");
    model.btype = cursor.getIntOrDefault("btype", null);
  }

  @Override
  public final boolean exists(JBill model, DatabaseWrapper wrapper) {
    // SQLite assigns autoincrement keys from 1, so an id of 0 or less marks an unsaved row and
    // returns false without running the count query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(JBill.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JBill model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause matches on id alone, giving exists a single-row lookup by key.
    clause.and(id.eq(model.id));
    return clause;
  }
}
