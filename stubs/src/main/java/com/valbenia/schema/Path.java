// Stand-in for the host's Path: only the members this module calls.
package com.valbenia.schema;

import java.util.ArrayList;
import java.util.List;

public final class Path
{
	public static final Path ROOT = new Path(true, List.of());
	public static final Path SELF = new Path(false, List.of());
	public static final Path PARENT = new Path(false, List.of(".."));

	private final boolean absolute;
	private final List<String> steps;

	private Path(boolean absolute, List<String> steps)
	{
		this.absolute = absolute;
		this.steps = List.copyOf(steps);
	}

	public static Path parse(String path)
	{
		List<String> steps = new ArrayList<>();
		for (String step : path.split("/"))
		{
			if (!step.isEmpty() && !".".equals(step))
			{
				steps.add(step);
			}
		}
		return new Path(path.startsWith("/"), steps);
	}

	private Path with(List<String> more)
	{
		List<String> all = new ArrayList<>(this.steps);
		all.addAll(more);
		return new Path(this.absolute, all);
	}

	public Path add(String step)
	{
		return with(Path.parse(step).steps);
	}

	public Path add(Step step)
	{
		return with(List.of(step.format()));
	}

	public Path add(Path path)
	{
		return with(path.steps);
	}

	public Path addIndex(int index)
	{
		List<String> all = new ArrayList<>(this.steps);
		all.set(all.size() - 1, all.get(all.size() - 1) + "[" + index + "]");
		return new Path(this.absolute, all);
	}

	public String format()
	{
		if (this.absolute)
		{
			return "/" + String.join("/", this.steps);
		}
		if (this.steps.isEmpty())
		{
			return ".";
		}
		return "..".equals(this.steps.get(0)) ? String.join("/", this.steps) : "./" + String.join("/", this.steps);
	}

	public Step getFirstStep()
	{
		return this.steps.isEmpty() ? null : Step.parse(this.steps.get(0));
	}

	public Step getLastStep()
	{
		return this.steps.isEmpty() ? null : Step.parse(this.steps.get(this.steps.size() - 1));
	}

	public Path getPathWithoutLastStep()
	{
		return this.steps.isEmpty() ? null : new Path(this.absolute, this.steps.subList(0, this.steps.size() - 1));
	}

	public int getSize()
	{
		return this.steps.size();
	}

	public Path getSubPath(int start)
	{
		return new Path(false, this.steps.subList(start, this.steps.size()));
	}

	public Path getSubPath(int start, int end)
	{
		return new Path(this.absolute && start == 0, this.steps.subList(start, end));
	}

	public boolean isIndexed()
	{
		return !this.steps.isEmpty() && this.steps.get(this.steps.size() - 1).endsWith("]");
	}

	public boolean isRelative()
	{
		return !this.absolute;
	}

	public boolean isRoot()
	{
		return this.absolute && this.steps.isEmpty();
	}

	public Path resolveWith(Path path)
	{
		return path.isRelative() ? add(path) : path;
	}

	public boolean startsWith(Path path)
	{
		return this.absolute == path.absolute && this.steps.size() >= path.steps.size()
			&& this.steps.subList(0, path.steps.size()).equals(path.steps);
	}

	public List<Step> getSteps()
	{
		List<Step> result = new ArrayList<>();
		for (String step : this.steps)
		{
			result.add(Step.parse(step));
		}
		return result;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Path && this.absolute == ((Path) o).absolute && this.steps.equals(((Path) o).steps);
	}

	@Override
	public int hashCode()
	{
		return this.steps.hashCode() * 2 + (this.absolute ? 1 : 0);
	}

	@Override
	public String toString()
	{
		return format();
	}
}
