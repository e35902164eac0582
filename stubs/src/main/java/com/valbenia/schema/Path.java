// Stand-in for the host's Path: only the members this module calls.
package com.valbenia.schema;

import java.util.ArrayList;
import java.util.List;
import com.onwbp.base.schema.path.AspectKey;

public interface Path
{
	Path ROOT = new Steps(true, List.of());
	Path SELF = new Steps(false, List.of());
	Path PARENT = new Steps(false, List.of(".."));

	static Path parse(String path)
	{
		List<String> steps = new ArrayList<>();
		for (String step : path.split("/"))
		{
			if (!step.isEmpty() && !".".equals(step))
			{
				steps.add(step);
			}
		}
		return new Steps(path.startsWith("/"), steps);
	}

	default Path add(String step)
	{
		return null;
	}

	default Path add(Step step)
	{
		return null;
	}

	default Path add(Path path)
	{
		return null;
	}

	default Path addIndex(int index)
	{
		return null;
	}

	default String format()
	{
		return null;
	}

	default Step getFirstStep()
	{
		return null;
	}

	default Step getLastStep()
	{
		return null;
	}

	default Path getPathWithoutLastStep()
	{
		return null;
	}

	default int getSize()
	{
		return 0;
	}

	default Path getSubPath(int start)
	{
		return null;
	}

	default boolean isIndexed()
	{
		return false;
	}

	default boolean isRelative()
	{
		return false;
	}

	default boolean isRoot()
	{
		return false;
	}

	default Path resolveWith(Path path)
	{
		return null;
	}

	default boolean startsWith(Path path)
	{
		return false;
	}

	final class Steps implements Path
	{
		private final boolean absolute;
		private final List<String> steps;

		Steps(boolean absolute, List<String> steps)
		{
			this.absolute = absolute;
			this.steps = List.copyOf(steps);
		}

		private Path with(List<String> more)
		{
			List<String> all = new ArrayList<>(this.steps);
			all.addAll(more);
			return new Steps(this.absolute, all);
		}

		@Override
		public Path add(String step)
		{
			return with(((Steps) Path.parse(step)).steps);
		}

		@Override
		public Path add(Step step)
		{
			return with(List.of(step.format()));
		}

		@Override
		public Path add(Path path)
		{
			return with(((Steps) path).steps);
		}

		@Override
		public Path addIndex(int index)
		{
			List<String> all = new ArrayList<>(this.steps);
			all.set(all.size() - 1, all.get(all.size() - 1) + "[" + index + "]");
			return new Steps(this.absolute, all);
		}

		@Override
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

		@Override
		public Step getFirstStep()
		{
			return this.steps.isEmpty() ? null : Step.parse(this.steps.get(0));
		}

		@Override
		public Step getLastStep()
		{
			return this.steps.isEmpty() ? null : Step.parse(this.steps.get(this.steps.size() - 1));
		}

		@Override
		public Path getPathWithoutLastStep()
		{
			return this.steps.isEmpty() ? null : new Steps(this.absolute, this.steps.subList(0, this.steps.size() - 1));
		}

		@Override
		public int getSize()
		{
			return this.steps.size();
		}

		@Override
		public Path getSubPath(int start)
		{
			return new Steps(false, this.steps.subList(start, this.steps.size()));
		}

		@Override
		public Path getSubPath(int start, int end)
		{
			return new Steps(this.absolute && start == 0, this.steps.subList(start, end));
		}

		@Override
		public boolean isIndexed()
		{
			return !this.steps.isEmpty() && this.steps.get(this.steps.size() - 1).endsWith("]");
		}

		@Override
		public boolean isRelative()
		{
			return !this.absolute;
		}

		@Override
		public boolean isRoot()
		{
			return this.absolute && this.steps.isEmpty();
		}

		@Override
		public Path resolveWith(Path path)
		{
			return path.isRelative() ? add(path) : path;
		}

		@Override
		public boolean startsWith(Path path)
		{
			Steps other = (Steps) path;
			return this.absolute == other.absolute && this.steps.size() >= other.steps.size()
				&& this.steps.subList(0, other.steps.size()).equals(other.steps);
		}

		@Override
		public boolean equals(Object o)
		{
			return o instanceof Steps && this.absolute == ((Steps) o).absolute && this.steps.equals(((Steps) o).steps);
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

		public Path add(AspectKey aspectKey)
		{
			return add((Step) aspectKey);
		}

		@Override
		public java.util.List<Step> getSteps()
		{
			java.util.List<Step> result = new ArrayList<>();
			for (String step : this.steps)
			{
				result.add(Step.parse(step));
			}
			return result;
		}
	}

	default Path add(AspectKey aspectKey)
	{
		return null;
	}
	default Path getSubPath(int start, int end)
	{
		return null;
	}

	default java.util.List<com.valbenia.schema.Step> getSteps()
	{
		return null;
	}
}
