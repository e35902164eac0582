/*
 * Holds one custom service parameter as final fields set once in the constructor.
 * WcgObjectContextBuilder reads the path, label, description and nomenclature to create an element
 * on the bean definition.
 */
package com.valbenia.manager.webcomponent.service;

import com.onwbp.base.text.NomenclatureItemValue;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;

import java.util.List;

final class WcgServiceParam
{

    private final String name;
    private final Path path;
    /**
     * Stored as the caller's list reference. Must be non-null, because the builder calls isEmpty
     * on it; an empty list means free text with no enumeration.
     */
    private final List<NomenclatureItemValue<String>> nomenclature;
    private final UserMessage label;
    private final UserMessage description;

    public WcgServiceParam( final String name, final Path path, final List<NomenclatureItemValue<String>> nomenclature, final UserMessage label, final UserMessage description )
    {
        this.name = name;
        this.path = path;
        this.nomenclature = nomenclature;
        this.label = label;
        this.description = description;
    }

    public final String getName()
    {
        return this.name;
    }

    public final Path getPath()
    {
        return this.path;
    }

    public final List<NomenclatureItemValue<String>> getNomenclature()
    {
        return this.nomenclature;
    }

    public final UserMessage getLabel()
    {
        return this.label;
    }

    public final UserMessage getDescription()
    {
        return this.description;
    }

}
