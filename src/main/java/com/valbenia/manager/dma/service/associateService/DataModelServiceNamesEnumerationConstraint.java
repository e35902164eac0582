/*
 * Supplies the allowed values of a string field as the names of the services in the current data
 * model, and shows each stored name as that service's label in the user's locale. Both value
 * methods get the data model from the DataModelStructureContext held at the parent path of the
 * given context, so that value must be of that type. The validation, setup and documentation
 * methods add nothing.
 */
package com.valbenia.manager.dma.service.associateService;

import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpService;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DataModelServiceNamesEnumerationConstraint implements ConstraintEnumeration<String>{

    @Override
    public String displayOccurrence(String value, ValueContext context, Locale locale) throws InvalidSchemaException
    {
        // The cast throws ClassCastException if the value at the parent path is of another type.
        DataModelStructureContext dataModelContext = (DataModelStructureContext) context.getValue(Path.PARENT);
        DmpModel dataModel = dataModelContext.getDataModel();
        DmpService service = dataModel.lookupService(value);
        // A name with no matching service, for example one whose service is no longer in the
        // model, is shown unchanged instead of failing.
        if(service == null)
        {
            return value;
        }
        String label = service.getLabelOrName(locale);
        return label;
    }

    @Override
    public List<String> getValues(ValueContext context) throws InvalidSchemaException
    {
        DataModelStructureContext dataModelContext = (DataModelStructureContext) context.getValue(Path.PARENT);
        DmpModel dataModel = dataModelContext.getDataModel();
        
        // The names keep the order of getServices, so an empty model yields an empty list.
        List<String> values = new ArrayList<String>();
        List<DmpService> services = dataModel.getServices();
        for(DmpService service : services)
        {
            String name = service.getName();
            values.add(name);
        }
        return values;
    }

    @Override
    public void checkOccurrence(String value, ValueContextForValidation context) throws InvalidSchemaException
    {
    }

    @Override
    public void setup(ConstraintContext c)
    {
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext context) throws InvalidSchemaException
    {
        return null;
    }

}
