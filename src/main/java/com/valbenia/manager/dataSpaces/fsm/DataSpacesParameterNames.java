package com.valbenia.manager.dataSpaces.fsm;

import com.onwbp.base.schema.path.ParameterName;

/**
 * Lists parameters used for transitions and actions in Data Spaces Management FSM
 */
public interface DataSpacesParameterNames {

    /**
     * Parameter names are matched by string against the request.
     */
    ParameterName archive_export_adaptations_data = ParameterName.forName("archive_export_adaptations_data");
    ParameterName archive_export_adaptations_info = ParameterName.forName("archive_export_adaptations_info");
    ParameterName archive_export_adaptations_rights = ParameterName.forName("archive_export_adaptations_rights");
}
