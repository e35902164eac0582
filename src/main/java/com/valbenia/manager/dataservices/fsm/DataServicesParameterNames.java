/*
 * Declares "$WSDLType", the one parameter the tree-select event in FSMDataServices takes.
 */
package com.valbenia.manager.dataservices.fsm;

import com.onwbp.base.schema.path.ParameterName;

public interface DataServicesParameterNames {

    public static final ParameterName WSDLType = ParameterName.forName("$WSDLType");  

}
