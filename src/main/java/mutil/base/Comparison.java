/*
 * The five order relations between two values, each carrying an ASCII operator, a short mnemonic
 * and a display symbol. A constant can be mirrored (complement), widened to include equality
 * (loose) or narrowed to exclude it (strict), and looked up from any of its three texts. The
 * lookups are instance methods that scan values(), so they must be called on an existing constant,
 * and they return null when nothing matches.
 */
package mutil.base;

public enum Comparison {

    /**
     * The two inclusive relations use non-ASCII Unicode escapes as display text; the other three
     * reuse their operator text.
     */
    LESS_THAN("<", "lt", "<"),
    LESS_THAN_OR_EQUAL("<=", "lte", "\u2264"),
    EQUAL("=", "eq", "="),
    GREATER_THAN_OR_EQUAL(">=", "gte", "\u2265"),
    GREATER_THAN(">", "gt", ">"),

    ;

    // ---------------------------------------------------------------------------------------------------------------

    private String operatorText;
    private String shortName;
    private String fancyOperatorText;

    // ---------------------------------------------------------------------------------------------------------------

    Comparison(String operatorText, String shortName, String fancyOperatorText) {
        this.operatorText = operatorText;
        this.shortName = shortName;
        this.fancyOperatorText = fancyOperatorText;
    }

    // ---------------------------------------------------------------------------------------------------------------

    public Comparison complement() {
        switch (this) {
            case LESS_THAN:
                return GREATER_THAN;
            case LESS_THAN_OR_EQUAL:
                return GREATER_THAN_OR_EQUAL;
            case GREATER_THAN:
                return LESS_THAN;
            case GREATER_THAN_OR_EQUAL:
                return LESS_THAN_OR_EQUAL;
            case EQUAL:
                return EQUAL;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Adds equality: strict relations become inclusive, while inclusive ones and EQUAL are
     * returned unchanged.
     */
    public Comparison loose() {
        switch (this) {
            case LESS_THAN:
                return LESS_THAN_OR_EQUAL;
            case LESS_THAN_OR_EQUAL:
                return LESS_THAN_OR_EQUAL;
            case GREATER_THAN:
                return GREATER_THAN_OR_EQUAL;
            case GREATER_THAN_OR_EQUAL:
                return GREATER_THAN_OR_EQUAL;
            case EQUAL:
                return EQUAL;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Removes equality; EQUAL stays EQUAL because it has no strict form.
     */
    public Comparison strict() {
        switch (this) {
            case LESS_THAN:
                return LESS_THAN;
            case LESS_THAN_OR_EQUAL:
                return LESS_THAN;
            case GREATER_THAN:
                return GREATER_THAN;
            case GREATER_THAN_OR_EQUAL:
                return GREATER_THAN;
            case EQUAL:
                return EQUAL;
            default:
                throw new RuntimeException();
        }
    }

    // ---------------------------------------------------------------------------------------------------------------

    public String getOperatorText() {
        return operatorText;
    }

    public String getShortName() {
        return shortName;
    }

    public String getFancyOperatorText() {
        return fancyOperatorText;
    }

    // ---------------------------------------------------------------------------------------------------------------

    public Comparison fromOperatorText(String operatorText) {
        for (Comparison comparison : Comparison.values() ) {
            if (comparison.getOperatorText().equals(operatorText)) {
                return comparison;
            }
        }
        return null;
    }

    public Comparison fromShortName(String shortName) {
        for (Comparison comparison : Comparison.values() ) {
            if (comparison.getShortName().equals(shortName)) {
                return comparison;
            }
        }
        return null;
    }

    /**
     * Each display text is unique among the constants, so at most one constant can match.
     */
    public Comparison fromFancyOperatorText(String fancyOperatorText) {
        for (Comparison comparison : Comparison.values() ) {
            if (comparison.getFancyOperatorText().equals(fancyOperatorText)) {
                return comparison;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------------

    public boolean isGreaterOrGreaterThan() {
        // Decided by short name: GREATER_THAN and GREATER_THAN_OR_EQUAL give true here, and EQUAL
        // gives false both here and in isLessOrLessThan.
        return ( "gt".equals( this.shortName ) ) || ( "gte".equals( this.shortName ) );
    }

    public boolean isLessOrLessThan() {
        return ( "lt".equals( this.shortName ) ) || ( "lte".equals( this.shortName ) );
    }

    // ---------------------------------------------------------------------------------------------------------------

}
