// Stand-in for the host's FrontServlet: only the members this module calls.
package com.onwbp.front;

public class FrontServlet
{
}
