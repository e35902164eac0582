// Stand-in for the host's JsonObjectBuilder: only the members this module calls.
package javax.json;

public class JsonObjectBuilder
{
}
