/*
 * Maps JTimer objects to and from the SQLite table `JTimer` for DBFlow, a two-column table of an
 * autoincrementing id and a text timer. The id and timer properties name the columns for queries,
 * the SQL strings define the table and its statements, and the bind methods fill those
 * placeholders from a model while loadFromCursor copies a row back. On insert the id is left to
 * SQLite, and the saver stores the assigned key into the model through updateAutoIncrement.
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

public final class JTimer_Table extends ModelAdapter<JTimer> {
  public static final Property<Long> id = new Property<Long>(JTimer.class, "id");

  public static final Property<String> timer = new Property<String>(JTimer.class, "timer");

  /**
   * Order matches the compiled and update statements: id, then timer.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, timer};

  public JTimer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<JTimer> getModelClass() {
    return JTimer.class;
  }

  @Override
  public final String getTableName() {
    return "`JTimer`";
  }

  @Override
  public final JTimer newInstance() {
    return new JTimer();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both "timer" and "`timer`" match; any other name throws.
    final String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`id`": {
        return id;
      }
      case "`timer`": {
        return timer;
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
  public final void updateAutoIncrement(JTimer model, Number id) {
    model.id = id.longValue();;
  }

  @Override
  public final Number getAutoIncrementingId(JTimer model) {
    return model.id;
  }

  @Override
  public final ModelSaver<JTimer> createSingleModelSaver() {
    // The auto-increment saver uses the id methods above to read the key and write back the one
    // SQLite assigns.
    return new AutoIncrementModelSaver<JTimer>();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `JTimer`(`id`,`timer`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
    return "CREATE TABLE IF NOT EXISTS `JTimer`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timer` TEXT)";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JTimer model) {
    values.put("`timer`", model.timer);
  }

  /**
   * Adds the key ahead of the insert values so both paths share one list of data columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, JTimer model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JTimer model, int start) {
    // With start 0 the timer goes to placeholder 1 of the plain insert; bindToStatement passes 1,
    // moving it to 2 behind the id.
    statement.bindStringOrNull(start + 1, model.timer);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, JTimer model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JTimer model) {
    // Placeholder 1 sets id, 2 sets timer and 3 is the WHERE key; the same id fills 1 and 3, so
    // the key stays unchanged.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.timer);
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JTimer model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `JTimer` SET `id`=?,`timer`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `JTimer`(`timer`) VALUES (?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JTimer model) {
    // Columns are read by name, so a cursor without one of them leaves that field at the cursor's
    // default.
    model.id = cursor.getLongOrDefault("id");
    model.timer = cursor.getStringOrDefault("timer");
  }

  @Override
  public final boolean exists(JTimer model, DatabaseWrapper wrapper) {
    // Autoincrement keys start at 1, so an id of 0 or less means the row was never saved and skips
    // the count query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(JTimer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JTimer model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
