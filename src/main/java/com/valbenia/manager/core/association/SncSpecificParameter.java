/*
 * Packs a table name, an action, a page index and a component index into one string parameter, and
 * reads that string back. format joins the four parts with "@". parse splits on "@", turns the
 * action code back into a SncAction constant and parses the last part as an int.
 */
package com.valbenia.manager.core.association;

public class SncSpecificParameter
{

    private final String pageIndex;
    private final int componentIndex;
    private final String tableName;
    private final SncAction action;

    private final static String SEPARATOR = "@";

    public static enum SncAction
    {
        /**
         * Each constant carries the code used in the packed string, such as "serviceTable" for
         * SERVICE_TABLE.
         */
        NONE("none"),CREATE("create"),ATTACH("attach"), MOVE("move"), SERVICE_TABLE("serviceTable"), SERVICE_RECORDS("serviceRecords");

        private final String code;

        SncAction(String aCode)
        {
            code = aCode;
        }

        public boolean isAttach()
        {
            return ATTACH.code.equals(code);
        }

        public boolean isCreate()
        {
            return CREATE.code.equals(code);
        }

        public boolean isMove()
        {
            return MOVE.code.equals(code);
        }

        public boolean isNone()
        {
            return NONE.code.equals(code);
        }
        
        public boolean isServiceTable()
        {
            return SERVICE_TABLE.code.equals(code);
        }
        
        
        public boolean isServiceRecords()
        {
            return SERVICE_RECORDS.code.equals(code);
        }

        
        /**
         * True for either service action, table or records.
         */
        public boolean isService()
        {
            return isServiceRecords() || isServiceTable();
        }
        
        private String format()
        {
            return code;
        }

        /**
         * Matches codes exactly and case-sensitively. Any other value, null included, throws
         * IllegalArgumentException.
         */
        private static SncAction parse(String aValue)
        {
            if (NONE.code.equals(aValue))
            {
                return NONE;
            }
            else if (CREATE.code.equals(aValue))
            {
                return CREATE;
            }
            else if (ATTACH.code.equals(aValue))
            {
                return ATTACH;
            }
            else if (MOVE.code.equals(aValue))
            {
                return MOVE;
            }
            else if (SERVICE_TABLE.code.equals(aValue))
            {
                return SERVICE_TABLE;
            }            
            else if (SERVICE_RECORDS.code.equals(aValue))
            {
                return SERVICE_RECORDS;
            }            
            throw new IllegalArgumentException("Unknown action " + aValue );
        }
    }

    public SncSpecificParameter(String aTableName, SncAction anAction, String aPageIndex, int aComponentIndex)
    {
        this.pageIndex = aPageIndex;
        this.componentIndex = aComponentIndex;
        this.tableName = aTableName;
        this.action = anAction;
    }

    public String format()
    {
        // Example: table "T", MOVE, page "p1" and component 2 give "T@move@p1@2". No part may
        // contain "@", since parse splits on every occurrence.
        return tableName + SEPARATOR + action.format() + SEPARATOR + pageIndex + SEPARATOR + componentIndex;
    }

    public static SncSpecificParameter parse(String aParameterValue)
    {
        // Rejects a value with no "@" or one that starts with it, so the table name is never
        // empty.
        if (aParameterValue.indexOf(SEPARATOR) <= 0)
        {
            throw new IllegalArgumentException("Malformed Snc specific parameter " + aParameterValue);
        }
        String[] splitted = aParameterValue.split(SEPARATOR);
        SncAction anAction = SncAction.parse(splitted[1]);
        // Fewer than four parts fail on the array access, and a non-numeric last part fails in
        // Integer.parseInt. Parts past the fourth are ignored.
        return new SncSpecificParameter(splitted[0], anAction, splitted[2], Integer.parseInt(splitted[3]));
    }

    public String getPageIndex()
    {
        return this.pageIndex;
    }

    public int getComponentIndex()
    {
        return this.componentIndex;
    }

    public String getTableName()
    {
        return this.tableName;
    }

    public SncAction getAction()
    {
        return this.action;
    }
}
