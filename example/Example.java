/*
 * Builds a two-table schema where books.author_id refers to authors.id, adds one book whose author
 * exists and one whose author does not, then binary-searches integers for a known target and
 * prints what an IntegerSeriesProfile returns from next(12). Each step prints its outcome to
 * standard output.
 */
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import mutil.base.SetUtil;
import mutil.binarysearch.BinarySearchFinder;
import mutil.binarysearch.IntegerMidwayFinder;
import mutil.binarysearch.TestResult;
import mutil.series.IntegerSeriesProfile;
import mutil.series.IntegerSeriesProfile.PATH_TO_NEXT;
import mutil.series.SeriesElement;
import mutil.tables.ForeignKeyConstraintException;
import mutil.tables.Schema;
import mutil.tables.TableInstance;

/**
 * A caller of mutil: a table with a foreign key, a binary search and a series profile.
 */
public class Example {

	/**
	 * Returns a mutable two-entry row for the tables; if k1 equals k2, v2 replaces v1.
	 */
	private static Map<String, Object> row(String k1, Object v1, String k2, Object v2) {
		Map<String, Object> rv = new HashMap<String, Object>();
		rv.put(k1, v1);
		rv.put(k2, v2);
		return rv;
	}

	public static void main(String[] args) throws Exception {
		Schema<String, Object> schema = new Schema<String, Object>();
		TableInstance<String, Object> authors = new TableInstance<String, Object>("authors", Object.class, "id", "name");
		TableInstance<String, Object> books = new TableInstance<String, Object>("books", Object.class, "title", "author_id");
		schema.add(authors);
		schema.add(books);
		authors.addUKConstraint("pk", SetUtil.set("id"));
		books.addFKConstraint("fk_author", Arrays.asList("author_id"), "authors", Arrays.asList("id"));
		authors.add(row("id", 1, "name", "Mark Twain"));
		books.add(row("title", "A Connecticut Yankee", "author_id", 1));
		System.out.println("books: " + books.getRows());
		try {
			// No authors row has id 2, so this add can throw ForeignKeyConstraintException; the
			// catch prints it and main continues.
			books.add(row("title", "Nobody's Book", "author_id", 2));
		} catch (ForeignKeyConstraintException e) {
			System.out.println("refused: " + e.getMessage());
		}

		// 1_000_003 * 17 is 17,000,051, well inside the searched range 0 to Integer.MAX_VALUE / 2,
		// which is 1,073,741,823.
		int target = 1_000_003 * 17;
		Integer found = new BinarySearchFinder<Integer>(0, Integer.MAX_VALUE / 2,
				x -> x < target ? TestResult.TOO_LOW : x > target ? TestResult.TOO_HIGH : TestResult.EXACTLY_RIGHT,
				new IntegerMidwayFinder()).find();
		System.out.println("binary search found: " + found);

		IntegerSeriesProfile profile = new IntegerSeriesProfile(0, 100, 0, null, PATH_TO_NEXT.LINEAR, null,
				SeriesElement.c(false, new int[] { 10, 4, 50, 2 }));
		System.out.println("linear series: " + Arrays.toString(profile.next(12)));
	}
}
