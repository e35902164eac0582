// Stand-in for the host's ServiceKeyInternal: only the members this module calls.
package com.valbenia.service;

public class ServiceKeyInternal
{
	public static final ServiceKey GRID_EDIT = null;

	public static final ServiceKey SNC_GRID_EDIT = null;

	public static final ServiceKey LAYOUT_DELETE = null;

	public static final ServiceKey LAYOUT_EDITOR_PREVIEW = null;

	public static final ServiceKey COMPONENT_EDITOR = null;

	public static final ServiceKey LAYOUT_EDITOR = null;

	public static final ServiceKey COMPONENT_DELETE = null;

	public static final ServiceKey LAYOUT_GENERATE_STUB = null;

	public static final ServiceKey LAYOUT_DUPLICATE = null;

	public static final ServiceKey LAYOUT_CREATE = null;

	public static final ServiceKey COMPONENT_DUPLICATE = null;

	public static final ServiceKey DEFAULT_TABLE_LAYOUT_CONFIGURATOR = null;

	public static final ServiceKey WEB_COMPONENT_GENERATOR_ON_DATASPACE = null;

	public static final ServiceKey WEB_COMPONENT_GENERATOR_ON_DATASET = null;

	public static final ServiceKey PUBLISH_INSTANCE = null;

	public static final ServiceKey SEARCH_TEMPLATES_CONFIGURATOR = null;

	public static final ServiceKey WORKFLOW_LAUNCHER = null;

	public static final com.valbenia.service.ServiceKeyInternal ADMIN = null;

	public static final com.valbenia.service.ServiceKeyInternal DATA_SERVICES = null;

	public static final com.valbenia.service.ServiceKeyInternal VALIDATION_REPORT = null;
}
