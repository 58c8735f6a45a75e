/*
 * Holds one named table of rows, each a map from column key to value, and guards inserts with
 * unique and foreign-key constraints. Each unique constraint keeps a hash index from a row's
 * projection onto its columns to that row's index. The index is built over the existing rows when
 * the constraint is added, then extended by add. Foreign-key checks find the target table through
 * a schema, which setSchema must supply once before any foreign key can be registered, and they
 * match by scanning the target's rows. Foreign keys may also be queued unchecked, but add refuses
 * rows until addDelayedFKConstraints has drained that queue.
 */
package mutil.tables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mutil.base.CollectionUtil;
import mutil.base.INullEquivalencePronouncer;
import mutil.base.ListUtil;
import mutil.base.MapUtil;
import mutil.base.Pair;

import org.apache.commons.lang3.StringUtils;

/**
 * Typed table instance
 *
 */
public class TableInstance<K, V> {
    /**
     * Source of target tables for foreign keys; null until setSchema, which accepts a value only
     * while it is still null, so a registered foreign key implies a schema to read from.
     */
    private Schema<K, V> schema;

    private String name;
    /**
     * Row storage; a row's position in it is the index that the unique-constraint maps store and
     * that add returns.
     */
    private TableData<K, V> data;

    // constraint name -> pair of the following (pair at the same mapping index):
    // set of all unique columns
    // mapping from the projection of those columns onto row id
    private LinkedHashMap<String, Pair<Set<K>, Map<Map<K, V>, Integer>>> uniqueConstraints;

    /**
     * constraint name -> foreign key constraint
     */
    private Map<String, ForeignKeyConstraint<K>> fkConstrs;

    /**
     * constraints queued for validation by addDelayedFKConstraints
     */
    private final List<ForeignKeyConstraint<K>> delayedConstraints;

    /**
     * Fixed at construction; when false, removeFKConstraint throws instead of removing.
     */
    private final boolean allowFKRemoval;

    /**
     * Decides which source values count as null for foreign keys using the DISABLE null strategy;
     * the constructors without this parameter supply the default pronouncer.
     */
    private INullEquivalencePronouncer<V> equivalencePronouncer;

    /**
     * Defaults to foreign-key removal off and the default null pronouncer.
     */
    public TableInstance(String _name, Class<V> valueKlass, List<K> columns)
            throws NonDistinctColumnSet {
        this(_name, valueKlass, columns, false, new INullEquivalencePronouncer.DefaultNullEquivalencePronouncer<>());
    }

    public TableInstance(String _name, Class<V> valueKlass, List<K> columns, INullEquivalencePronouncer<V> _equivalencePronouncer)
            throws NonDistinctColumnSet {
        this(_name, valueKlass, columns, false, _equivalencePronouncer);
    }

    public TableInstance(String _name, Class<V> valueKlass, List<K> columns, boolean _allowFKRemoval)
            throws NonDistinctColumnSet {
        this(_name, valueKlass, columns, _allowFKRemoval, new INullEquivalencePronouncer.DefaultNullEquivalencePronouncer<>());
    }

    /**
     * All other constructors end here; TableData.create is the only call in it that can raise the
     * declared NonDistinctColumnSet. The table starts with no schema, no constraints and an empty
     * delayed queue.
     */
    public TableInstance(String _name, Class<V> valueKlass, List<K> columns, boolean _allowFKRemoval, INullEquivalencePronouncer<V> _equivalencePronouncer)
            throws NonDistinctColumnSet {
        this.delayedConstraints = new ArrayList<>();
        this.schema = null;
        this.name = _name;

        this.data = TableData.create(valueKlass, columns);

        this.uniqueConstraints = new LinkedHashMap<>();
        this.fkConstrs = new HashMap<>();

        this.allowFKRemoval = _allowFKRemoval;
        this.equivalencePronouncer = _equivalencePronouncer;
    }

    public final List<K> getColumns() {
        return this.data.getColumns();
    }

    /**
     * Hands out a new TableData constructed from the current one rather than the field itself.
     */
    public final TableData<K, V> getData() {
        return new TableData<K, V>(this.data);
    }

    /**
     * Checks run in this order: name clash, then column overlap with existing constraints, then
     * column existence, then uniqueness of the existing rows. Nothing is stored unless all of them
     * pass.
     */
    public final void addUKConstraint(String constrName, Set<K> _uniqueConstraintColumns)
            throws UniqueConstraintAlreadyExists, WrongColumnSet, UniqueConstraintException {
        if (uniqueConstraints.containsKey(constrName)) {
            throw new UniqueConstraintAlreadyExists(String.format("same name: '%s'", constrName));
        } else {
            // An equal column set also passes containsAll, so the identical test must come first
            // to get its own message. A new set containing an existing constraint's columns is
            // rejected, since uniqueness already follows from the smaller set. A new subset of an
            // existing set is allowed.
            for (String _constrName : uniqueConstraints.keySet()) {
                if (uniqueConstraints.get(_constrName).a.equals(_uniqueConstraintColumns)) {
                    throw new UniqueConstraintAlreadyExists(String.format("identical columns: '%s' under a name different than '%s' : '%s'", StringUtils.join(_uniqueConstraintColumns, ", "), constrName, _constrName));
                } else if (_uniqueConstraintColumns.containsAll(uniqueConstraints.get(_constrName).a)) {
                    throw new UniqueConstraintAlreadyExists(String.format("superset of columns: '%s' under a name different than '%s' : '%s'", StringUtils.join(_uniqueConstraintColumns, ", "), constrName, _constrName));
                }
            }

        }

        // Every constraint column must be a table column; otherwise projections would compare
        // missing keys.
        if (!new HashSet<K>(this.data.getColumns()).containsAll(_uniqueConstraintColumns)) {
            throw new WrongColumnSet(String.format("%s|%s|%s|%s", this.name, StringUtils.join(this.data.getColumns(), ", "), constrName, StringUtils.join(_uniqueConstraintColumns, ", ")));
        }

        // Built over the existing rows before anything is stored, so a duplicate leaves the table
        // without the constraint. Example: rows {a=1,b=2} and {a=1,b=3} with columns {a} both
        // project to {a=1}, so the exception names rows 0 and 1.
        Map<Map<K, V>, Integer> uniquePKCombos = new HashMap<>();

        int i = 0;
        for (Map<K, V> row : this.data.getRows()) {
            Map<K, V> projectedRow = MapUtil.project(row, _uniqueConstraintColumns);
            if (uniquePKCombos.containsKey(projectedRow)) {
                int existingRow = uniquePKCombos.get(projectedRow);
                throw new UniqueConstraintException(String.format("%s|%s|%d|%d", this.name, constrName, existingRow, i));
            }
            uniquePKCombos.put(projectedRow, i++);
        }

        // The LinkedHashMap keeps insertion order, so add checks constraints in the order they
        // were added and reports the earliest one that is violated.
        uniqueConstraints.put(constrName, Pair.create(_uniqueConstraintColumns, uniquePKCombos));
    }

    public final void setSchema(Schema<K, V> _schema)
            throws SchemaAlreadySet {
        // A second call always fails, even with the same schema, so target lookups cannot switch
        // schemas.
        if (this.schema != null) {
            throw new SchemaAlreadySet(String.format("schema already set in table '%s'", this.name));
        }
        schema = _schema;
    }
    
    /**
     * Returns the removed constraint, or null when no constraint has that name; add stops checking
     * the removed constraint from then on.
     */
    public ForeignKeyConstraint removeFKConstraint(String constrName) throws FKRemovalNotAllowed {
        if (allowFKRemoval) {
            return this.fkConstrs.remove(constrName);
        } else {
            throw new FKRemovalNotAllowed(String.format("%s|%s", this.name, constrName));
        }
    }

    /**
     * Drains the queue in insertion order, removing each entry only after it has been validated
     * and registered. On an exception, earlier constraints stay registered, the failing one stays
     * at the head, and add remains blocked.
     */
    public final void addDelayedFKConstraints()
            throws ForeignKeyConstraintAlreadyExists, SchemaNotSet, ForeignKeyTargetTableDoesntExist, NonDistinctColumnSet, WrongColumnSet, ForeignKeyConstraintException {
        while (!delayedConstraints.isEmpty()) {
            // Passing false forces validation now instead of queueing the constraint again.
            addFKConstraint(delayedConstraints.get(0), false);
            delayedConstraints.remove(0);
        }
    }

    public final void addFKConstraint(String constrName, List<K> _sourceColumns, String foreignTableName, List<K> _targetColumns)
            throws ForeignKeyConstraintAlreadyExists, SchemaNotSet, ForeignKeyTargetTableDoesntExist, NonDistinctColumnSet, WrongColumnSet, ForeignKeyConstraintException {
        addFKConstraint(constrName, _sourceColumns, foreignTableName, _targetColumns, false);
    }

    /**
     * With delayedFKValidation true the constraint is only queued; no name, schema or column
     * checks happen until addDelayedFKConstraints runs.
     */
    public final void addFKConstraint(String constrName, List<K> _sourceColumns, String foreignTableName, List<K> _targetColumns, boolean delayedFKValidation)
            throws ForeignKeyConstraintAlreadyExists, SchemaNotSet, ForeignKeyTargetTableDoesntExist, NonDistinctColumnSet, WrongColumnSet, ForeignKeyConstraintException {
        addFKConstraint(new ForeignKeyConstraint<K>(constrName, _sourceColumns, foreignTableName, _targetColumns), delayedFKValidation);
    }

    public final void addFKConstraint(ForeignKeyConstraint<K> newConstr)
            throws ForeignKeyConstraintAlreadyExists, SchemaNotSet, ForeignKeyTargetTableDoesntExist, NonDistinctColumnSet, WrongColumnSet, ForeignKeyConstraintException {
        addFKConstraint(newConstr, false);
    }

    public final void addFKConstraint(ForeignKeyConstraint<K> newConstr, boolean delayedFKValidation)
            throws ForeignKeyConstraintAlreadyExists, SchemaNotSet, ForeignKeyTargetTableDoesntExist, NonDistinctColumnSet, WrongColumnSet, ForeignKeyConstraintException {
        if (delayedFKValidation) {
            delayedConstraints.add(newConstr);
        } else {
            // Every check precedes registration, so any exception leaves fkConstrs unchanged.
            if (fkConstrs.containsKey(newConstr.getName())) {
                throw new ForeignKeyConstraintAlreadyExists(String.format("adding FK %s: name '%s' already exists in table '%s'", newConstr, newConstr.getName(), this.name));
            }

            if (schema == null) {
                throw new SchemaNotSet(String.format("adding FK %s to table '%s' failed because schema is not yet set", newConstr, this.name));
            }

            // Only the target table's existence is checked here; the target columns are checked
            // against that table a few steps later.
            if (!schema.containsTable(newConstr.getTargetTableName())) {
                throw new ForeignKeyTargetTableDoesntExist(String.format("cannot add FK %s to table '%s' because target table does not exist in schema", newConstr, this.name));
            }

            // check the constraint for semantic coherence
            if (ListUtil.hasDuplicates(newConstr.getSourceColumns())) {
                throw new NonDistinctColumnSet(String.format("adding FK %s in table %s: duplicate source columns", newConstr, this.name));
            }

            if (ListUtil.hasDuplicates(newConstr.getTargetColumns())) {
                throw new NonDistinctColumnSet(String.format("adding FK %s in table %s: duplicate target columns", newConstr, this.name));
            }

            if (!this.getColumns().containsAll(newConstr.getSourceColumns())) {
                throw new WrongColumnSet(String.format("adding FK %s in table %s: couldn't locate all of source columns", newConstr, this.name));
            }

            // The target table is fetched from the schema, whose presence and table were confirmed
            // above.
            if (!this.schema.get(newConstr.getTargetTableName()).getColumns().containsAll(newConstr.getTargetColumns())) {
                throw new WrongColumnSet(String.format("adding FK %s in table %s: couldn't locate all of target columns", newConstr, this.name));
            }

            // Source and target columns pair up by position, so source column i refers to target
            // column i and the lists must have equal length.
            if (newConstr.getSourceColumns().size() != newConstr.getTargetColumns().size()) {
                throw new WrongColumnSet(String.format("adding FK %s in table '%s' : column sets of differing sizes (%d != %d)", newConstr, this.name, newConstr.getSourceColumns().size(), newConstr.getTargetColumns().size()));
            }

            // newConstr needs to be checked over all existing rows as well
            for (int i = 0; i < this.getNumOfRows(); ++i) {
                Map<K, V> existingRow = this.get(i);
                if (!rowSatisfiesFKConstraint(newConstr, existingRow)) {
                    throw new ForeignKeyConstraintException(String.format("Adding FK %s in table '%s' : existing row %d (%s) does not satisify the criterion, so the FK was not added", newConstr, this.name, i, MapUtil.genStringify(existingRow)));
                }
            }

            // The name was checked free above, so put must find no previous entry; a non-null
            // result means internal state changed in between.
            if (fkConstrs.put(newConstr.getName(), newConstr) != null) {
                throw new RuntimeException("bug");
            }
        }
    }

    /**
     * Returns the name of a registered constraint the row fails, or null when it passes them all.
     * fkConstrs is a HashMap, so when several fail, which name comes back is unspecified.
     */
    public final String fkConstrOnWhichRowFails(Map<K, V> row) {
        for (String constrName : fkConstrs.keySet()) {
            if (!rowSatisfiesFKConstraint(fkConstrs.get(constrName), row)) {
                return constrName;
            }
        }

        return null;
    }

    /**
     * A row passes when the DISABLE strategy applies and a source value is null-equivalent, or
     * when some target row carries the same values in the target columns. It needs the schema to
     * be set.
     */
    public final boolean rowSatisfiesFKConstraint(ForeignKeyConstraint<K> fkConstr, Map<K, V> row) {
        if (fkConstr.getNullStrategy() == ForeignKeyConstraint.NullInSourceColumnsStrategy.DISABLE) {
            // Under DISABLE, a single null or pronouncer-equivalent source value exempts the whole
            // row from the lookup.
            if (CollectionUtil.isAnyNullOrEquivalent(MapUtil.project(row, fkConstr.getSourceColumns()).values(), equivalencePronouncer)) {
                return true;
            }
        }

        // A linear scan that returns at the first match; an empty target table makes every
        // non-exempt row fail.
        TableInstance<K, V> ftable = schema.get(fkConstr.getTargetTableName());
        for (int i = 0; i < ftable.getNumOfRows(); ++i) {
            Map<K, V> frow = ftable.get(i);
            // Values are compared as ordered lists, so position i of the projected target values
            // must equal position i of the source values. Example: source [x,y] and target [p,q];
            // row {x=1,y=2} passes if a target row has p=1 and q=2.
            if (new ArrayList<V>(MapUtil.project(frow, fkConstr.getTargetColumns()).values()).equals(new ArrayList<V>(MapUtil.project(row, fkConstr.getSourceColumns()).values()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Empties the rows and every unique index but keeps all constraint definitions, so later adds
     * restart at index 0. Foreign keys of other tables that point at these rows are not rechecked.
     */
    public final void clearWithoutCheckingForFKConstraints() {
        this.data.getRows().clear();

        // maintain unique constraints
        for (String ukName : uniqueConstraints.keySet()) {
            Pair<Set<K>, Map<Map<K, V>, Integer>> currentUKMap = uniqueConstraints.get(ukName);
            // Index entries would otherwise keep row numbers of removed rows and reject later adds
            // as duplicates of them.
            currentUKMap.b.clear();
        }
    }

    /**
     * Add row to the table, keeping various constraint sets uptodate.
     *
     * @param row the row to add
     * @return the index of the added row
     * @throws DelayedFKConstraintsExist
     * @throws UniqueConstraintException
     * @throws WrongColumnSet
     * @throws ForeignKeyConstraintException
     */
    public final int add(Map<K, V> row)
            throws UniqueConstraintException, WrongColumnSet, ForeignKeyConstraintException, DelayedFKConstraintsExist {
        // Queued foreign keys are unvalidated, so rows are refused until addDelayedFKConstraints
        // clears the queue; the message carries the queue length.
        if (!this.delayedConstraints.isEmpty()) {
            throw new DelayedFKConstraintsExist(String.format("%d", this.delayedConstraints.size()));
        } else {
            // Column compatibility is checked before any constraint so that projections below see
            // the expected keys.
            if (!data.compatibleColumnSet(row)) {
                throw new WrongColumnSet(String.format("%s|%s|%s", this.name, StringUtils.join(this.data.getColumns(), ", "), StringUtils.join(row.keySet(), ", ")));
            }

            // All unique checks run before any mutation, so a duplicate leaves the rows and the
            // indexes untouched.
            for (String constrName : uniqueConstraints.keySet()) {
                Map<K, V> projectedRow = MapUtil.project(row, uniqueConstraints.get(constrName).a);
                if (uniqueConstraints.get(constrName).b.containsKey(projectedRow)) {
                    int existingRow = uniqueConstraints.get(constrName).b.get(projectedRow);
                    throw new UniqueConstraintException(String.format("%s|%s|%d|%s", this.name, constrName, existingRow, MapUtil.genStringify(row)));
                }
            }

            // Foreign keys are checked last among the validations, still before the row is stored.
            String fkConstrOnWhichRowFails = fkConstrOnWhichRowFails(row);
            if (fkConstrOnWhichRowFails != null) {
                throw new ForeignKeyConstraintException(String.format("Row %s fails on FK constr: %s on table %s", MapUtil.genStringify(row), fkConstrs.get(fkConstrOnWhichRowFails), this.name));
            }

            try {
                // The new row's index is the row count before insertion; data.add must report the
                // same index.
                int newRowNum = this.data.getRows().size();
                int newRowNumActual = data.add(row);
                if (newRowNum != newRowNumActual) {
                    throw new RuntimeException("bug");
                }

                // maintain unique constraints
                for (String constrName : uniqueConstraints.keySet()) {
                    Map<K, V> projectedRow = MapUtil.project(row, uniqueConstraints.get(constrName).a);
                    if (uniqueConstraints.get(constrName).b.put(projectedRow, newRowNum) != null) {
                        throw new RuntimeException("bug");
                    }
                }

                return newRowNum;
            } catch (WrongColumnSet e) {
                // checked earlier
                throw new RuntimeException(e);
            }
        }
    }

    public final String getName() {
        return name;
    }

    public final List<Map<K, V>> getRows() {
        return data.getRows();
    }

    public final int getNumOfRows() {
        return data.getRows().size();
    }

    /**
     * Indexes run from 0 to getNumOfRows() minus 1; an out-of-range index makes List.get throw
     * IndexOutOfBoundsException.
     */
    public final Map<K, V> get(Integer i) {
        return getRows().get(i);
    }

    /**
     * The fixed-arity constructors wrap their columns with Arrays.asList in argument order and use
     * the default removal flag and pronouncer.
     */
    public TableInstance(String name, Class<V> valueKlass, K k1)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1));
    }

    /**
     * Each create delegates to the constructor of the same arity and returns the raw TableInstance
     * type.
     */
    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1);
    }

    public TableInstance(String name, Class<V> valueKlass, K k1, K k2)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1, k2));
    }

    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1, K k2)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1, k2);
    }

    public TableInstance(String name, Class<V> valueKlass, K k1, K k2, K k3)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1, k2, k3));
    }

    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1, K k2, K k3)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1, k2, k3);
    }

    public TableInstance(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1, k2, k3, k4));
    }

    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1, k2, k3, k4);
    }

    public TableInstance(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1, k2, k3, k4, k5));
    }

    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1, k2, k3, k4, k5);
    }

    public TableInstance(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1, k2, k3, k4, k5, k6));
    }

    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1, k2, k3, k4, k5, k6);
    }

    public TableInstance(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6, K k7)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1, k2, k3, k4, k5, k6, k7));
    }

    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6, K k7)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1, k2, k3, k4, k5, k6, k7);
    }

    public TableInstance(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6, K k7, K k8)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1, k2, k3, k4, k5, k6, k7, k8));
    }

    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6, K k7, K k8)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1, k2, k3, k4, k5, k6, k7, k8);
    }

    public TableInstance(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6, K k7, K k8, K k9)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1, k2, k3, k4, k5, k6, k7, k8, k9));
    }

    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6, K k7, K k8, K k9)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1, k2, k3, k4, k5, k6, k7, k8, k9);
    }

    /**
     * Ten columns is the largest fixed arity offered; more columns go through a List-taking
     * constructor.
     */
    public TableInstance(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6, K k7, K k8, K k9, K k10)
            throws NonDistinctColumnSet {
        this(name, valueKlass, Arrays.asList(k1, k2, k3, k4, k5, k6, k7, k8, k9, k10));
    }

    /**
     * Same delegation as the other factories, for ten columns.
     */
    public static <K, V> TableInstance create(String name, Class<V> valueKlass, K k1, K k2, K k3, K k4, K k5, K k6, K k7, K k8, K k9, K k10)
            throws NonDistinctColumnSet {
        return new TableInstance<>(name, valueKlass, k1, k2, k3, k4, k5, k6, k7, k8, k9, k10);
    }
}
