package com.valbenia.manager.core.ajax.tree;

/**
 * <p> YUI Tree actions </p>
 */
public final class AjaxTreeActions {
    // Tree Manager action
    private static final String F_NONE = "NONE";
    private static final String F_MOVE = "MOVE";
    private static final String F_MOVE_SELECTION = "MOVE_SELECTION";
    private static final String F_ATTACH = "ATTACH";
    private static final String F_MOVE_TO_POSITION = "MOVE_TO_POSITION";
    private static final String F_CREATE = "CREATE";
    private static final String F_MODIFY = "MODIFY";
    private static final String F_DUPLICATE = "DUPLICATE";
    private static final String F_EDIT_LINK_RECORD = "EDIT_LINK_RECORD";

    /**
     * NONE is flagged as a record action even though it names no action, so isRecordAction is true
     * for it.
     */
    public static final AjaxTreeActions NONE = new AjaxTreeActions(F_NONE, true);
    public static final AjaxTreeActions MOVE = new AjaxTreeActions(F_MOVE);
    public static final AjaxTreeActions MOVE_SELECTION = new AjaxTreeActions(F_MOVE_SELECTION);
    public static final AjaxTreeActions ATTACH = new AjaxTreeActions(F_ATTACH);
    public static final AjaxTreeActions MOVE_TO_POSITION = new AjaxTreeActions(F_MOVE_TO_POSITION);
    public static final AjaxTreeActions CREATE = new AjaxTreeActions(F_CREATE, true);
    public static final AjaxTreeActions MODIFY = new AjaxTreeActions(F_MODIFY, true);
    public static final AjaxTreeActions DUPLICATE = new AjaxTreeActions(F_DUPLICATE, true);
    public static final AjaxTreeActions EDIT_LINK_RECORD = new AjaxTreeActions(F_EDIT_LINK_RECORD, true);

    // Tree Navigator action
    private static final String F_FIRST_PAGE = "firstPage";
    private static final String F_PREVIOUS_PAGE = "previousPage";
    private static final String F_NEXT_PAGE = "nextPage";
    private static final String F_LAST_PAGE = "lastPage";

    public static final AjaxTreeActions FIRST_PAGE = new AjaxTreeActions(F_FIRST_PAGE);
    public static final AjaxTreeActions PREVIOUS_PAGE = new AjaxTreeActions(F_PREVIOUS_PAGE);
    public static final AjaxTreeActions NEXT_PAGE = new AjaxTreeActions(F_NEXT_PAGE);
    public static final AjaxTreeActions LAST_PAGE = new AjaxTreeActions(F_LAST_PAGE);

    /**
     * These constants are unused here; only their string values reach the client.
     */
    public static final String PAGIN_FIRST_SECTION = "paginFirstSection";
    public static final String PAGIN_SECOND_SECTION = "paginSectionSection";

    private final String action;
    private final boolean isRecordAction;

    /**
     * Private constructor
     *
     * @param actionFlag
     *            the action flag
     * @param isRecordAction
     *            whether the action operates on a record
     */
    private AjaxTreeActions(String actionFlag, boolean isRecordAction) {
        action = actionFlag;
        this.isRecordAction = isRecordAction;
    }

    /**
     * Private constructor
     *
     * @param actionFlag
     *            the action flag
     */
    private AjaxTreeActions(String actionFlag) {
        this(actionFlag, false);
    }

    /**
     * Format the action in order to be returned to AJAX client.
     *
     * @return The string representation of the action
     */
    public String format() {
        return action;
    }

    /**
     * Parser Method to initialize the action from incoming uiBuilder. When the
     * parameter is not the expected one, will be return none action.
     *
     * @param actionString
     *            the action parameter
     * @return The actions
     */
    public static AjaxTreeActions parse(String actionString) {
        if (F_MOVE.equals(actionString)) {
            return MOVE;
        }

        if (F_MOVE_SELECTION.equals(actionString)) {
            return MOVE_SELECTION;
        }

        if (F_ATTACH.equals(actionString)) {
            return ATTACH;
        }

        if (F_MOVE_TO_POSITION.equals(actionString)) {
            return MOVE_TO_POSITION;
        }

        if (F_CREATE.equals(actionString)) {
            return CREATE;
        }

        if (F_MODIFY.equals(actionString)) {
            return MODIFY;
        }

        if (F_DUPLICATE.equals(actionString)) {
            return DUPLICATE;
        }

        if (F_EDIT_LINK_RECORD.equals(actionString)) {
            return EDIT_LINK_RECORD;
        }

        if (F_FIRST_PAGE.equals(actionString)) {
            return FIRST_PAGE;
        }

        if (F_PREVIOUS_PAGE.equals(actionString)) {
            return PREVIOUS_PAGE;
        }

        if (F_NEXT_PAGE.equals(actionString)) {
            return NEXT_PAGE;
        }

        if (F_LAST_PAGE.equals(actionString)) {
            return LAST_PAGE;
        }

        return NONE;
    }

    /**
     * @return true if the flag is {@link #F_NONE}
     */
    public boolean isNone() {
        // Reference comparison works because action always holds one of the private constants
        // passed to the constructors; an instance built from any other string would not match.
        return this.action == F_NONE;
    }

    /**
     * @return true if is moving
     */
    public boolean isMoving() {
        return isMovingNode() || isMovingSelection();
    }

    /**
     * @return true if the flag is {@link #F_MOVE}
     */
    public boolean isMovingNode() {
        return this.action == F_MOVE;
    }

    /**
     * @return true if the flag is {@link #F_MOVE_SELECTION}
     */
    public boolean isMovingSelection() {
        return this.action == F_MOVE_SELECTION;
    }

    /**
     * @return true if the flag is {@link #F_ATTACH}
     */
    public boolean isAttaching() {
        return this.action == F_ATTACH;
    }

    /**
     * @return true if the flag is {@link #F_MOVE_TO_POSITION}
     */
    public boolean isMovingToPosition() {
        return this.action == F_MOVE_TO_POSITION;
    }

    /**
     * @return true if the flag is {@link #F_CREATE}
     */
    public boolean isCreating() {
        return this.action == F_CREATE;
    }

    /**
     * @return true if the flag is {@link #F_MODIFY}
     */
    public boolean isModifying() {
        return this.action == F_MODIFY;
    }

    /**
     * @return true if the flag is {@link #F_DUPLICATE}
     */
    public boolean isDuplicating() {
        return this.action == F_DUPLICATE;
    }

    /**
     * @return true if the flag is {@link #F_FIRST_PAGE}
     */
    public boolean isFirstPage() {
        return this.action == F_FIRST_PAGE;
    }

    /**
     * @return true if the flag is {@link #F_PREVIOUS_PAGE}
     */
    public boolean isPreviousPage() {
        return this.action == F_PREVIOUS_PAGE;
    }

    /**
     * @return true if the flag is {@link #F_NEXT_PAGE}
     */
    public boolean isNextPage() {
        return this.action == F_NEXT_PAGE;
    }

    /**
     * @return true if the flag is {@link #F_LAST_PAGE}
     */
    public boolean isLastPage() {
        return this.action == F_LAST_PAGE;
    }

    /**
     * Returns true if this action is operating on a specific record
     * (modification, duplication, ...).
     */
    public boolean isRecordAction() {
        return isRecordAction;
    }

    /**
     * FIRST_PAGE, PREVIOUS_PAGE, NEXT_PAGE and LAST_PAGE are not record actions, so a pagination
     * request is never treated as a record edit.
     */
    public boolean isPaginAction() {
        return isFirstPage() || isPreviousPage() || isNextPage() || isLastPage();
    }

}
