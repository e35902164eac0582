// Stand-in for the host's JsonArray: only the members this module calls.
package javax.json;

public class JsonArray implements javax.json.JsonStructure
{
}
