package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.TablePagedView;

/**
 * Present the current state of displayed table.<br/>
 * <br/>
 * It is composed of a table view, a request and some sort criteria.
 */
public final class TableState {
    /**
     * All three fields start null and are set only through the setters; nothing checks that they
     * stay consistent.
     */
    private Request request;
    private RequestSortCriteria sortCriteria;
    private TablePagedView tablePagedView;

    TableState() {
        // do nothing
    }

    /**
     * @see #setRequest(Request)
     * @return the request
     */
    public Request getRequest() {
        return this.request;
    }

    /**
     * Modifies the request.
     * 
     * @param request
     *            the request to set
     */
    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * @see #setSortCriteria(RequestSortCriteria)
     * @return the sort criteria
     */
    public RequestSortCriteria getSortCriteria() {
        return this.sortCriteria;
    }

    /**
     * Modifies the sort criteria.
     * 
     * @param sortCriteria
     *            the sortCriteria to set
     */
    public void setSortCriteria(RequestSortCriteria sortCriteria) {
        this.sortCriteria = sortCriteria;
    }

    /**
     * @see #setTablePagedView(TablePagedView)
     * @return the table paged view
     */
    public TablePagedView getTablePagedView() {
        return this.tablePagedView;
    }

    /**
     * Modifies the table view.
     * 
     * @param tablePagedView
     *            the tablePagedView to set
     */
    public void setTablePagedView(TablePagedView tablePagedView) {
        this.tablePagedView = tablePagedView;
    }
}
