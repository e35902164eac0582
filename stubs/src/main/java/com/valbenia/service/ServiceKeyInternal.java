// Stand-in for the host's ServiceKeyInternal: only the members this module calls.
package com.valbenia.service;

public class ServiceKeyInternal
{
	public static final ServiceKey GRID_EDIT = ServiceKey.forName("GRID_EDIT");

	public static final ServiceKey SNC_GRID_EDIT = ServiceKey.forName("SNC_GRID_EDIT");

	public static final ServiceKey LAYOUT_DELETE = ServiceKey.forName("LAYOUT_DELETE");

	public static final ServiceKey LAYOUT_EDITOR_PREVIEW = ServiceKey.forName("LAYOUT_EDITOR_PREVIEW");

	public static final ServiceKey COMPONENT_EDITOR = ServiceKey.forName("COMPONENT_EDITOR");

	public static final ServiceKey LAYOUT_EDITOR = ServiceKey.forName("LAYOUT_EDITOR");

	public static final ServiceKey COMPONENT_DELETE = ServiceKey.forName("COMPONENT_DELETE");

	public static final ServiceKey LAYOUT_GENERATE_STUB = ServiceKey.forName("LAYOUT_GENERATE_STUB");

	public static final ServiceKey LAYOUT_DUPLICATE = ServiceKey.forName("LAYOUT_DUPLICATE");

	public static final ServiceKey LAYOUT_CREATE = ServiceKey.forName("LAYOUT_CREATE");

	public static final ServiceKey COMPONENT_DUPLICATE = ServiceKey.forName("COMPONENT_DUPLICATE");

	public static final ServiceKey DEFAULT_TABLE_LAYOUT_CONFIGURATOR = ServiceKey.forName("DEFAULT_TABLE_LAYOUT_CONFIGURATOR");

	public static final ServiceKey WEB_COMPONENT_GENERATOR_ON_DATASPACE = ServiceKey.forName("WEB_COMPONENT_GENERATOR_ON_DATASPACE");

	public static final ServiceKey WEB_COMPONENT_GENERATOR_ON_DATASET = ServiceKey.forName("WEB_COMPONENT_GENERATOR_ON_DATASET");

	public static final ServiceKey PUBLISH_INSTANCE = ServiceKey.forName("PUBLISH_INSTANCE");

	public static final ServiceKey SEARCH_TEMPLATES_CONFIGURATOR = ServiceKey.forName("SEARCH_TEMPLATES_CONFIGURATOR");

	public static final ServiceKey WORKFLOW_LAUNCHER = ServiceKey.forName("WORKFLOW_LAUNCHER");

	public static final ServiceKeyInternal ADMIN = new ServiceKeyInternal();

	public static final ServiceKeyInternal DATA_SERVICES = new ServiceKeyInternal();

	public static final ServiceKeyInternal VALIDATION_REPORT = new ServiceKeyInternal();
}
