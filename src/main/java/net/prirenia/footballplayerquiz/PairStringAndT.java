package net.prirenia.footballplayerquiz;

//класс, который позволяет хранить пару, в которой первое значение всегда String, а второе значение - любой тип данных
public class PairStringAndT<T> {
	
	private String first;
	private T second;
	
	public PairStringAndT(final String pFirst, final T pSecond) {
		first = pFirst;
		second = pSecond;
	}
	
	public String getFirst() {
		return first;
	}

	public T getSecond() {
		return second;
	}
	
	/**
	 * Returns the runtime class of second, which may be a subclass of T. Throws
	 * NullPointerException when second is null.
	 */
	public Class<? extends Object> getSecondClass() {
		return second.getClass();
	}
	
}
