package br.sg3.platcomutil.ejb;

public enum Sg3EjbExceptionType
{
	SUCESSO,
	ALERTA,
	ORIENTACAO,
	ERRO;
}
