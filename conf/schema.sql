-- Contracts, their invoiced periods, register numbers and the reference tables they read.
-- Codes (contract_type, tip_numar, contract_status, tip_invoice) are the ordinals of the Java enums.
create table clienti (id serial primary key, nume text not null, cui text, id_buletin integer, id_pasaport integer);
create table acte_identitate (id serial primary key, serie text, numar text, cnp text);
create table alte_acte (id serial primary key, tip text, numar text);
create table cote_tva (id serial primary key, cota double precision not null);
create table categorii (id serial primary key, nume text not null, id_tva integer not null references cote_tva);
create table produse (id serial primary key, nume text not null, id_categorie integer not null references categorii);
create table valute (id serial primary key, cod text not null, curs double precision not null);

create table contracte (
	id serial primary key,
	contract_type integer not null,
	id_furnizor integer,
	id_client integer not null,
	id_product integer,
	quantity double precision not null,
	price_per_unit double precision not null,
	starts_at timestamp not null,
	expires_at timestamp not null,
	invoice_day_rule text not null,
	renew_days integer not null,
	template text not null,
	tip_numar integer not null,
	numar_contract text not null,
	contract_status integer not null,
	id_valuta integer not null,
	invoice_line2_format text
);
create table contracte_facturare (
	id serial primary key,
	id_contract integer not null references contracte,
	id_factura integer not null,
	tip_invoice integer not null,
	invoice_period_start timestamp not null,
	invoice_period_end timestamp not null
);
create table registre (
	id serial primary key,
	register_key text not null,
	register_description text not null,
	numar integer not null,
	entry_description text,
	created_at timestamp not null default now()
);

-- starting reference data
insert into cote_tva (cota) values (0.19);
insert into categorii (nume, id_tva) values ('Servicii', 1);
insert into produse (nume, id_categorie) values ('Abonament', 1);
insert into valute (cod, curs) values ('RON', 1), ('EUR', 4.97);
insert into acte_identitate (serie, numar, cnp) values ('XY', '123456', '1800101123456');
insert into clienti (nume, cui) values ('Client Firma SRL', 'RO987654');
insert into clienti (nume, id_buletin) values ('Ion Popescu', 1);
