// Stand-in for the host's JsonbPropertyOrder: only the members this module calls.
package javax.json.bind.annotation;

public class JsonbPropertyOrder
{
}
