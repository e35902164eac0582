/*
 * Four shared cleanup modes, each wrapping a fixed string token. parse maps a token back to its
 * shared instance, format returns the token, and each isXxx predicate compares the instance's
 * token with one of the four constants, so the token is the only thing that tells modes apart.
 */
package com.valbenia.manager.admin.cleanup;

final class CleanUpMode
{

    private static String MODE_CLOSED_DATASPACES = "closedDataSpaces"; //$NON-NLS-1$

    private static String MODE_OPENED_DATASPACES = "openedDataSpaces"; //$NON-NLS-1$

    private static String MODE_DELETED_DATASPACES = "deletedDataSpaces"; //$NON-NLS-1$

    private static String MODE_MAPPED_TABLES = "mappedTables"; //$NON-NLS-1$

    public static CleanUpMode CLOSED_DATASPACES = new CleanUpMode(MODE_CLOSED_DATASPACES);

    public static CleanUpMode OPENED_DATASPACES = new CleanUpMode(MODE_OPENED_DATASPACES);

    public static CleanUpMode DELETED_DATASPACES = new CleanUpMode(MODE_DELETED_DATASPACES);

    public static CleanUpMode MAPPED_TABLES = new CleanUpMode(MODE_MAPPED_TABLES);

    private final String mode;

    /**
     * Private, so instances exist only as the four constants declared in this class.
     */
    private CleanUpMode(final String mode)
    {
        super();
        this.mode = mode;
    }

    /**
     * The checks call equals on the constants, so a null argument matches nothing and reaches the
     * exception. Matching is exact and case-sensitive: "mappedTables" yields MAPPED_TABLES, but
     * "MappedTables" throws.
     */
    public static CleanUpMode parse(final String mode)
    {
        if (MODE_CLOSED_DATASPACES.equals(mode))
        {
            return CLOSED_DATASPACES;
        }
        if (MODE_OPENED_DATASPACES.equals(mode))
        {
            return OPENED_DATASPACES;
        }
        if (MODE_DELETED_DATASPACES.equals(mode))
        {
            return DELETED_DATASPACES;
        }
        if (MODE_MAPPED_TABLES.equals(mode))
        {
            return MAPPED_TABLES;
        }
        throw new IllegalArgumentException("Unknown clean up mode: " + mode); //$NON-NLS-1$
    }

    /**
     * Returns the same token parse expects, so parse(m.format()) gives back the constant m was
     * taken from. The toolbar relies on this when it puts a mode into a request parameter.
     */
    public String format()
    {
        return mode;
    }

    /**
     * Compares tokens, not references, so the result does not depend on the instance having come
     * from parse.
     */
    public boolean isOpenedDataSpaces()
    {
        return MODE_OPENED_DATASPACES.equals(mode);
    }

    public boolean isClosedDataSpaces()
    {
        return MODE_CLOSED_DATASPACES.equals(mode);
    }

    public boolean isDeletedDataSpaces()
    {
        return MODE_DELETED_DATASPACES.equals(mode);
    }

    public boolean isMappedTables()
    {
        return MODE_MAPPED_TABLES.equals(mode);
    }
}
