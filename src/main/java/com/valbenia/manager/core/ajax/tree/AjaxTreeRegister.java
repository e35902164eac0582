package com.valbenia.manager.core.ajax.tree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one line register per tree name, created lazily on first lookup. The map is a plain
 * HashMap, so concurrent callers must synchronize on their own.
 */
public final class AjaxTreeRegister
{
    /** Main properties */
    final private Map<String, AjaxTreeLineRegister> treeRegister;

    /** Constructor */
    private AjaxTreeRegister()
    {
        super();
        this.treeRegister = new HashMap<String, AjaxTreeLineRegister>();
    }
    
    /**
     * A static factory method.
     * @return AjaxTreeRegister
     */
    public static AjaxTreeRegister newInstance()
    {
        return new AjaxTreeRegister();
    }
    
    /**
     * Get Register for treeName
     * @param treeName : the AJAXTree register name
     * @return AjaxTreeLineRegister
     */
    public AjaxTreeLineRegister getTreeLineRegister(String treeName)
    {
        // Lookup never returns null: an unknown name creates an empty register, so every
        // delegating getter below also registers the tree as a side effect.
        this.registerNewTreeIfNeeded(treeName);
        return this.treeRegister.get(treeName);
    }
    
    /**
     * Register new tree if needed
     * @param treeName <code>String</code> : tree name
     */
    private void registerNewTreeIfNeeded(String treeName)
    {
        // containsKey rather than a null check keeps an existing register for a repeated name, so
        // earlier line indexes stay valid.
        if(!this.treeRegister.containsKey(treeName))
        {
            this.treeRegister.put(
                    treeName, 
                    new AjaxTreeLineRegister(treeName));
        }
    }
    
    /**
     * Unregister tree if exists. Free memory and remove reference index in register
     * @param treeName : tree name to unregister
     */
    public void unregisterTree(String treeName)
    {
        // --- Nothing to do if register doesn't exists for treeName
        if(!this.treeRegister.containsKey(treeName))
        {
            return;
        }

        // --- Unregister line
        AjaxTreeLineRegister removedLineRegister;
        // Removal comes before reset, so the name is gone from the map before its lines are
        // cleared; a later lookup of the same name gets a fresh, empty register.
        removedLineRegister = this.treeRegister.remove(treeName);

        // --- Free lines references if removedLineRegister is not null
        if(removedLineRegister != null)
        {
            // Clears the line references held by the removed register, so callers still holding it
            // see an empty register.
            removedLineRegister.resetRegister();

            // --- Destroy register 
            removedLineRegister = null;
        }
    }

    /**
     * Get AjaxTreeLine for tree treeName
     * @param treeName : the AJAXTree register name
     * @param index : the indexPath of the AjaxTreeLine
     * @return the AjaxTreeLine
     */
    public AjaxTreeRegisteredLine getRegisteredTreeLineAtIndex(String treeName, String index)
    {
        // Asking about an unregistered tree creates an empty register rather than failing.
        return this.getTreeLineRegister(treeName).getRegisteredLineAtIndex(index);
    }

    /**
     * Get the index of an AjaxTreeLine for tree treeName
     * 
     * @param treeName : the AJAXTree register name
     * @param path : the path of the AjaxTreeLine
     * @param parentIndex : the index of the parent line
     * 
     * @return the indexPath of the AjaxTreeLine
     */
    public String retrieveRegisteredTreeLineIndex(String treeName, Object path, String parentIndex)
    {
        return this.getTreeLineRegister(treeName).retrieveRegisteredLineIndex(path, parentIndex);
    }

    /**
     * Get the indexes of the AjaxTreeLines for tree treeName
     * 
     * @param treeName : the AJAXTree register name
     * @param path : the path of the AjaxTreeLine
     * 
     * @return a list of all indexPath of the AjaxTreeLine that have the same path
     */
    public List<String> retrieveRegisteredTreeLineIndexes(String treeName, Object path)
    {
        return this.getTreeLineRegister(treeName).retrieveRegisteredLineIndexes(path);
    }

    /**
     * Register line if needed.
     * 
     * @param treeName : the AJAXTree register name
     * @param path : the path of the AjaxTreeLine
     * @param parentIndex : the index of the parent line
     */
    public String registerTreeLineIfNeeded(String treeName, Object path, String parentIndex)
    {
        // Returns the index of the line, whether it was just registered or already present for
        // this path and parent index.
        return this.getTreeLineRegister(treeName).registerLineIfNeeded(path, parentIndex);
    }
}
