// Stand-in for the host's JsonObject: only the members this module calls.
package javax.json;

public class JsonObject extends javax.json.JsonValue implements javax.json.JsonStructure
{
}
