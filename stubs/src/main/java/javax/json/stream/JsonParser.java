// Stand-in for the host's JsonParser: only the members this module calls.
package javax.json.stream;

public class JsonParser
{
}
