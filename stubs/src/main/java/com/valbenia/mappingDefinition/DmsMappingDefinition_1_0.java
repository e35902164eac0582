// Stand-in for the host's DmsMappingDefinition_1_0: only the members this module calls.
package com.valbenia.mappingDefinition;

import com.valbenia.schema.Path;

public class DmsMappingDefinition_1_0
{
	public static final class _MappingDefinition_Cxs
	{
		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _LastWrite = null;

		public static final com.valbenia.schema.Path _ColumnNameInDB = null;

		public static final com.valbenia.schema.Path _TxsId = null;

		public static final com.valbenia.schema.Path _State = null;
	}

	public static final class _MappingDefinition_Txs
	{
		public static Path getPathInSchema()
		{
			return null;
		}

		public static final Path _LastWrite = null;

		public static final com.valbenia.schema.Path _XsId = null;

		public static final com.valbenia.schema.Path _TxsId = null;

		public static final com.valbenia.schema.Path _TablePath = null;

		public static final com.valbenia.schema.Path _TableNameInDB = null;

		public static final com.valbenia.schema.Path _State = null;

		public static final com.valbenia.schema.Path _TableNameInDBForHV = null;

		public static final com.valbenia.schema.Path _StateHV = null;
	}

	public static final class _MappingDefinition_Xs
	{
		public static final Path _LastWrite = null;

		public static Path getPathInSchema()
		{
			return null;
		}
	}
}
