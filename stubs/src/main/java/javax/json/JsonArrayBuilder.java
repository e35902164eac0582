// Stand-in for the host's JsonArrayBuilder: only the members this module calls.
package javax.json;

public class JsonArrayBuilder
{
}
