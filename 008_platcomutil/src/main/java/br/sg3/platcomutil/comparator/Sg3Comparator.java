package br.sg3.platcomutil.comparator;

import java.util.Comparator;
import java.util.function.Function;

public final class Sg3Comparator
{
	private Sg3Comparator()
	{
	}

	/**
	 * Ordem natural da chave, com as chaves nulas no fim.
	 */
	public static <T, U extends Comparable<? super U>> Comparator<T> comparing(Function<? super T, ? extends U> chave)
	{
		return Comparator.comparing(chave, Comparator.nullsLast(Comparator.naturalOrder()));
	}
}
