/*
 * Declares, on a bean definition, the elements that make up the input context of the web component
 * generator service, so that each parameter gets a label, a description and, where it has fixed
 * choices, an enumeration facet. buildObjectContext is the only entry point: it first creates one
 * optional string element per custom parameter, then calls the private builders in a fixed order
 * for the built-in parameters such as session, view type, service, page size, locale, close button
 * and the three feature pairs. Every element starts as optional and single through the shared
 * buildElement helper, and some builders then tighten or widen the occurrences. All labels are
 * formatted in the session locale captured by the constructor. The service choices are filtered
 * against hiddenServices, mapped to value and label pairs, and sorted by label.
 */
package com.valbenia.manager.webcomponent.service;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItemValue;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.WCFDataSet;
import com.valbenia.ui.WCFRecord;
import com.valbenia.ui.WCFTable;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelService;
import com.valbenia.userservice.UserServiceRequest;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class WcgObjectContextBuilder
{

    // Services that are never offered as a choice for the service parameter
    private static final List<ServiceKey> hiddenServices = Arrays.asList( ServiceKey.VIEW_HISTORY,
                                                                          ServiceKeyInternal.GRID_EDIT,
                                                                          ServiceKeyInternal.SNC_GRID_EDIT );

    private final UserServiceRequest request;
    private final BeanDefinition def;
    /**
     * Session locale, read once when the builder is created; every enumeration label and localized
     * display name below is formatted in it.
     */
    private final Locale locale;
    /**
     * Candidate services for the service parameter; buildService filters and sorts them.
     */
    private final List<UsdService> services;
    /**
     * Custom parameters, created before the built-in ones in the iteration order of the map's
     * values.
     */
    private final Map<String, WcgServiceParam> serviceParamsByName;

    public WcgObjectContextBuilder( UserServiceRequest aRequest, BeanDefinition aDef, final List<UsdService> services, final Map<String, WcgServiceParam> serviceParamsByName )
    {
        this.request = aRequest;
        this.def = aDef;
        this.locale = request.getSession().getLocale();
        this.services = services;
        this.serviceParamsByName = serviceParamsByName;
    }

    public final void buildObjectContext()
    {

        // Each custom parameter becomes an optional string element at its own path. Its
        // nomenclature must be non-null, because isEmpty is called on it. An empty list leaves the
        // value as free text.
        for ( final WcgServiceParam param : this.serviceParamsByName.values() )
        {
            final BeanElement beanElement = this.def.createElement( param.getPath(), SchemaTypeName.XS_STRING );
            beanElement.setLabel( param.getLabel() );
            beanElement.setDescription( param.getDescription() );
            beanElement.setMinOccurs( 0 );
            beanElement.setMaxOccurs( 1 );
            if ( !param.getNomenclature().isEmpty() )
            {
                this.addFacetEnumeration( beanElement, param.getNomenclature() );
            }
        }

        // The order of these calls fixes the order in which elements are created on the
        // definition.
        buildSession();
        buildElement( WcgService.USERNAME, UiMessages.get_Wcg_Param_Username_Label(), UiMessages.get_Wcg_Param_Username_Description() );
        buildElement( WcgService.PASSWORD, UiMessages.get_Wcg_Param_Password_Label(), UiMessages.get_Wcg_Param_Password_Description() );
        buildViewType();
        buildService( this.services );
        buildPageSize();
        buildStartWorkItem();
        buildElement( WcgService.PERSPECTIVE_NAME, UiMessages.get_Wcg_Param_PerspectiveName_Label(), UiMessages.get_Wcg_Param_PerspectiveName_Description() );
        buildElement( WcgService.PERSPECTIVE_ACTION_ID, UiMessages.get_Wcg_Param_PerspectiveActionId_Label(), UiMessages.get_Wcg_Param_PerspectiveActionId_Description() );
        buildElement( WcgService.PERSPECTIVE_ACTION_NAME, UiMessages.get_Wcg_Param_PerspectiveActionName_Label(), UiMessages.get_Wcg_Param_PerspectiveActionName_Description() );
        buildLocale();
        buildCloseButton();
        buildElement( WcgService.REDIRECTION_URL, UiMessages.get_Wcg_Param_RedirectionUrl_Label(), UiMessages.get_Wcg_Param_RedirectionUrl_Description() );
        buildFeatureType( WcgService.DATASET_FEATURES_TYPE, UiMessages.get_Wcg_Param_DatasetFeature_Label(), UiMessages.get_Wcg_Param_DatasetFeature_Description() );
        buildDatasetFeatureValues();
        buildFeatureType( WcgService.VIEW_FEATURES_TYPE, UiMessages.get_Wcg_Param_ViewFeature_Label(), UiMessages.get_Wcg_Param_ViewFeature_Description() );
        buildViewFeatureValues();
        buildFeatureType( WcgService.RECORD_FEATURES_TYPE, UiMessages.get_Wcg_Param_RecordFeature_Label(), UiMessages.get_Wcg_Param_RecordFeature_Description() );
        buildRecordFeatureValues();
    }

    /**
     * Every element starts with occurrences 0..1. Callers raise minOccurs to 1 for mandatory
     * parameters or set maxOccurs to unbounded for multi-valued ones after this returns.
     */
    private BeanElement buildElement( final Path aPath, final UserMessage aLabel, final UserMessage aDescription, final SchemaTypeName aTypeName )
    {
        final BeanElement beanElement = def.createElement( aPath, aTypeName );

        beanElement.setLabel( aLabel );
        beanElement.setDescription( aDescription );
        beanElement.setMinOccurs( 0 );
        beanElement.setMaxOccurs( 1 );
        return beanElement;
    }

    private BeanElement buildElement( final Path aPath, final UserMessage aLabel, final UserMessage aDescription )
    {
        return buildElement( aPath, aLabel, aDescription, SchemaTypeName.XS_STRING );
    }

    private BeanElement buildSession()
    {
        final BeanElement beanElement = buildElement( WcgService.SESSION, UiMessages.get_Wcg_Param_Session_Label(), UiMessages.get_Wcg_Param_Session_Description() );
        // The session parameter is mandatory and defaults to the SUB session type; its choices are
        // every SessionType constant.
        beanElement.setMinOccurs( 1 );
        beanElement.setDefaultValue( WcgConstants.SessionType.SUB.getValue() );
        addFacetEnumeration( beanElement, WcgConstants.SessionType.values() );
        return beanElement;
    }

    private BeanElement buildViewType()
    {
        final BeanElement beanElement = buildElement( WcgService.VIEW_TYPE, UiMessages.get_Wcg_Param_ViewType_Label(), UiMessages.get_Wcg_Param_ViewType_Description() );
        // View type is mandatory and defaults to SERVICE.
        beanElement.setMinOccurs( 1 );
        beanElement.setDefaultValue( WcgConstants.ViewType.SERVICE.getValue() );
        addFacetEnumeration( beanElement, WcgConstants.ViewType.values() );
        return beanElement;
    }

    private BeanElement buildService( final List<UsdService> services )
    {
        final BeanElement beanElement = buildElement( WcgService.SERVICE, UiMessages.get_Wcg_Param_Service_Label(), UiMessages.get_Wcg_Param_Service_Description() );
        beanElement.setMinOccurs( 1 );
        // The default is the literal "@default", set separately from the enumeration built below.
        beanElement.setDefaultValue( "@default" );

        // Sorting runs after mapping, so the sort key is the full label including its "[module -
        // schema] " prefix, which groups services by prefix. For example, "[built-in] b" and
        // "[built-in] A" come out with A first because the comparison ignores case.
        final List<NomenclatureItemValue<String>> nomenclature = services.stream()
                                                                         .filter( this::filterForbiddenValues )
                                                                         .map( this::serviceToNomenclatureItemValue )
                                                                         .sorted( Comparator.comparing( NomenclatureItemValue::getDefaultLabel, String.CASE_INSENSITIVE_ORDER ) )
                                                                         .collect( Collectors.toList() );
        addFacetEnumeration( beanElement, nomenclature );

        return beanElement;
    }

    private boolean filterForbiddenValues( final UsdService service )
    {
        // Returns true to keep the service; hidden services are matched by service key through
        // List.contains.
        return !hiddenServices.contains( service.getServiceKey() );
    }

    private BeanElement buildPageSize()
    {
        final BeanElement beanElement = buildElement( WcgService.PAGE_SIZE, UiMessages.get_Wcg_Param_PageSize_Label(), UiMessages.get_Wcg_Param_PageSize_Description(), SchemaTypeName.XS_INTEGER );
        // Page size is an optional integer with a minimum facet of 1.
        beanElement.addFacetMin( 1, false );
        return beanElement;
    }

    private BeanElement buildStartWorkItem()
    {
        // A plain optional boolean with no enumeration.
        return buildElement( WcgService.START_WORK_ITEM, UiMessages.get_Wcg_Param_StartWorkItem_Label(), UiMessages.get_Wcg_Param_StartWorkItem_Description(), SchemaTypeName.XS_BOOLEAN );
    }

    private BeanElement buildLocale()
    {
        final BeanElement beanElement = buildElement( WcgService.LOCALE, UiMessages.get_Wcg_Param_Locale_Label(), UiMessages.get_Wcg_Param_Locale_Description() );
        final List<NomenclatureItemValue<String>> items = new LinkedList<>();
        // The loop variable shadows the field, so this.locale is still the session locale. Each
        // value is Locale.toString, e.g. "en_US", labelled with its display name in the session
        // locale. Entries keep the order returned by getLocales.
        for ( final Locale locale : VM.getLocalization().getLocales() )
        {
            items.add( new NomenclatureItemValue<String>( locale.toString(), locale.getDisplayName( this.locale ) ) );
        }
        addFacetEnumeration( beanElement, items );
        return beanElement;
    }

    private BeanElement buildCloseButton()
    {
        final BeanElement beanElement = buildElement( WcgService.CLOSE_BUTTON, UiMessages.get_Wcg_Param_CloseButton_Label(), UiMessages.get_Wcg_Param_CloseButton_Description() );

        // Exactly two choices: each value is the CloseButtonSpec's format() output, and each label
        // is a localized message.
        addFacetEnumeration(
                             beanElement,
                             Arrays.asList(
                                 new NomenclatureItemValue<String>( UIHttpManagerComponent.CloseButtonSpec.CROSS.format(),
                                                                    UiMessages.get_Wcg_Param_CloseButton_Enum_Cross().formatMessage( this.locale ) ),
                                 new NomenclatureItemValue<String>( UIHttpManagerComponent.CloseButtonSpec.LOGOUT.format(),
                                                                    UiMessages.get_Wcg_Param_CloseButton_Enum_Logout().formatMessage( this.locale ) ) ) );
        return beanElement;
    }

    private BeanElement buildFeatureType( final Path aPath, final UserMessage aLabel, final UserMessage aDescription )
    {
        // Shared by the dataset, view and record feature-type parameters; the choices are every
        // FeatureType constant.
        final BeanElement beanElement = buildElement( aPath, aLabel, aDescription );
        addFacetEnumeration( beanElement, WcgConstants.FeatureType.values() );
        return beanElement;
    }

    private BeanElement buildDatasetFeatureValues()
    {
        final BeanElement beanElement = buildElement( WcgService.DATASET_FEATURES_VALUES, UiMessages.get_Wcg_Param_DatasetFeatureValues_Label(), UiMessages.get_Wcg_Param_DatasetFeatureValues_Description() );
        // Unbounded occurrences let several dataset features be chosen, each one restricted to a
        // WCFDataSet.Feature value. The view and record builders below follow the same pattern
        // with their own Feature enums.
        beanElement.setMaxOccursAsUnbounded();
        final List<NomenclatureItemValue<String>> items = new LinkedList<>();

        for ( final WCFDataSet.Feature feature : WCFDataSet.Feature.values() )
        {
            items.add( new NomenclatureItemValue<String>( feature.getValue(), feature.getLabel().formatMessage( this.locale ) ) );
        }
        addFacetEnumeration( beanElement, items );
        return beanElement;
    }

    private BeanElement buildViewFeatureValues()
    {
        final BeanElement beanElement = buildElement( WcgService.VIEW_FEATURES_VALUES, UiMessages.get_Wcg_Param_ViewFeatureValues_Label(), UiMessages.get_Wcg_Param_ViewFeatureValues_Description() );
        beanElement.setMaxOccursAsUnbounded();
        final List<NomenclatureItemValue<String>> items = new LinkedList<>();

        for ( final WCFTable.Feature feature : WCFTable.Feature.values() )
        {
            items.add( new NomenclatureItemValue<String>( feature.getValue(), feature.getLabel().formatMessage( this.locale ) ) );
        }
        addFacetEnumeration( beanElement, items );
        return beanElement;
    }

    private BeanElement buildRecordFeatureValues()
    {
        final BeanElement beanElement = buildElement( WcgService.RECORD_FEATURES_VALUES, UiMessages.get_Wcg_Param_RecordFeatureValues_Label(), UiMessages.get_Wcg_Param_RecordFeatureValues_Description() );
        beanElement.setMaxOccursAsUnbounded();
        final List<NomenclatureItemValue<String>> items = new LinkedList<>();

        for ( final WCFRecord.Feature feature : WCFRecord.Feature.values() )
        {
            items.add( new NomenclatureItemValue<String>( feature.getValue(), feature.getLabel().formatMessage( this.locale ) ) );
        }
        addFacetEnumeration( beanElement, items );
        return beanElement;
    }

    private void addFacetEnumeration( final BeanElement beanElement, final WcgConstants.Enumerable... enumerables )
    {
        // Items are added in the order passed, which for values() is the enum's declaration order.
        final Nomenclature<String> nomenclature = new Nomenclature<>();
        for ( final WcgConstants.Enumerable item : enumerables )
        {
            nomenclature.addItem( new NomenclatureItemValue<String>( item.getValue(), item.getLabel().formatMessage( this.locale ) ) );
        }
        beanElement.addFacetEnumeration( nomenclature );
    }

    private void addFacetEnumeration( final BeanElement beanElement, final Collection<NomenclatureItemValue<String>> items )
    {
        // Items are copied in the collection's iteration order, so the sorting done in
        // buildService carries into the facet.
        final Nomenclature<String> nomenclature = new Nomenclature<>();
        for ( final NomenclatureItemValue<String> item : items )
        {
            nomenclature.addItem( item );
        }
        beanElement.addFacetEnumeration( nomenclature );
    }

    // Value is "schema@service" for data model services; label is prefixed with "[module - schema] "
    private NomenclatureItemValue<String> serviceToNomenclatureItemValue( final UsdService aService )
    {
        // Built-in services get the fixed module text "built-in". Other services use their
        // module's label or name in the session locale, or null when they have no module.
        final String moduleName = aService instanceof UsdAbstractBuiltInService ? "built-in"
                : Optional.ofNullable( aService.getModuleName() ).map( ModuleName::getLabelOrName ).map( m -> m.formatMessage( this.locale ) ).orElse( null );

        // A schema name exists only for data model services whose schema has a file; it is that
        // file's last path segment. Otherwise it is null.
        final String schemaName = aService instanceof UsdDataModelService
                ? Optional.ofNullable( ( (UsdDataModelService) aService ).getSchema().getSchemaName().getFileOrNull() ).map( File::getName ).orElse( null )
                : null;

        // For example, module "Shop" with schema "shop.xsd" gives "[Shop - shop.xsd] ", module
        // only gives "[Shop] ", and neither gives "".
        final String prefix = schemaName == null && moduleName == null
                ? ""
                : Stream.of( moduleName, schemaName ).filter( Objects::nonNull ).collect( Collectors.joining( " - ", "[", "] " ) );

        // The service's label is formatted in the session locale; when there is no label, the raw
        // service name is used.
        final String serviceName = Optional.ofNullable( aService.getLabel() ).map( l -> l.formatMessage( this.locale ) ).orElse( aService.getName() );

        // A data model service whose schema has no file falls back to the bare service name as its
        // value.
        return new NomenclatureItemValue<String>( schemaName != null ? schemaName + "@" + aService.getName() : aService.getName(), prefix + serviceName );
    }

}
