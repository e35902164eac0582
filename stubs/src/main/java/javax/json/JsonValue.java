// Stand-in for the host's JsonValue: only the members this module calls.
package javax.json;

public class JsonValue
{
}
