/*
 * Builds sample PessoaModelo rows for the table demo; each row gets the next sequential code, a
 * random name from a fixed list and a random age.
 */
package tabela;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PessoaFactory {

	/**
	 * Shared by every call for the life of the program; because of the pre-increment, the first
	 * code is 1, then 2, 3 and so on.
	 */
	private static int codigo = 0;

	public static PessoaModelo getModelo() {

		PessoaModelo modelo = new PessoaModelo();

		modelo.setCodigo(++codigo);
		modelo.setNome(getNome());
		modelo.setIdade(getIdade());

		return modelo;
	}

	public static List<PessoaModelo> getModelos() {

		List<PessoaModelo> list = new ArrayList<PessoaModelo>();

		for (int i = 0; i < 3; i++) {
			list.add(getModelo());
		}

		return list;
	}

	private static Integer getIdade() {

		// nextInt(70) yields ages from 0 to 69 inclusive.
		return new Random().nextInt(70);
	}

	private static String getNome() {

		String nomes[] = { "Adriano", "Lucas", "Juliano", "Marciano", "Cristiano", "Luciano", "Julio", "Adir", "Cleber" };

		return nomes[new Random().nextInt(nomes.length)];
	}

}
